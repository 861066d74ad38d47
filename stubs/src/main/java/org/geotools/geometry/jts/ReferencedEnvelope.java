/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.geometry.jts;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

import com.vividsolutions.jts.geom.Envelope;

public class ReferencedEnvelope extends Envelope {
    private final CoordinateReferenceSystem crs;

    public ReferencedEnvelope(double x1, double x2, double y1, double y2, CoordinateReferenceSystem crs) {
        super(x1, x2, y1, y2);
        this.crs = crs;
    }

    public CoordinateReferenceSystem getCoordinateReferenceSystem() {
        return crs;
    }
}
