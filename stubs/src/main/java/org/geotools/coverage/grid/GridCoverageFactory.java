/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.coverage.grid;

import java.awt.image.WritableRaster;

import org.geotools.geometry.jts.ReferencedEnvelope;

public class GridCoverageFactory {
    public GridCoverage2D create(String name, WritableRaster raster, ReferencedEnvelope envelope) {
        return new GridCoverage2D(name, raster, envelope);
    }
}
