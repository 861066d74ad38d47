/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.geometry;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

/** Holds the coordinate reference system of the geometries a WKTParser builds. */
public class GeometryBuilder {
    private final CoordinateReferenceSystem crs;

    public GeometryBuilder(CoordinateReferenceSystem crs) {
        this.crs = crs;
    }

    public CoordinateReferenceSystem getCoordinateReferenceSystem() {
        return crs;
    }
}
