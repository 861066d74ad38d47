/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.coverage.grid;

import java.awt.image.Raster;

import org.geotools.geometry.jts.ReferencedEnvelope;

/** A raster with the envelope its cells cover. */
public class GridCoverage2D {
    private final String name;
    private final Raster raster;
    private final ReferencedEnvelope envelope;

    public GridCoverage2D(String name, Raster raster, ReferencedEnvelope envelope) {
        this.name = name;
        this.raster = raster;
        this.envelope = envelope;
    }

    public String getName() {
        return name;
    }

    public Raster getRaster() {
        return raster;
    }

    public ReferencedEnvelope getEnvelope() {
        return envelope;
    }
}
