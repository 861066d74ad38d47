/* Stand-in for the GeoTools ISO geometry class of this name: it keeps a JTS geometry and hands the
 * work on to it. Coordinates are longitude first. */
package org.geotools.geometry.iso.root;

import org.opengis.geometry.DirectPosition;
import org.opengis.geometry.Envelope;
import org.opengis.geometry.Geometry;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;

public class GeometryImpl implements Geometry {
    protected static final GeometryFactory FACTORY = new GeometryFactory();

    private final CoordinateReferenceSystem crs;
    private final com.vividsolutions.jts.geom.Geometry jts;

    public GeometryImpl(CoordinateReferenceSystem crs, com.vividsolutions.jts.geom.Geometry jts) {
        this.crs = crs;
        this.jts = jts;
    }

    public CoordinateReferenceSystem getCoordinateReferenceSystem() {
        return crs;
    }

    @Override
    public Envelope getEnvelope() {
        final com.vividsolutions.jts.geom.Envelope e = jts.getEnvelopeInternal();
        return new Envelope() {
            @Override
            public double getMinimum(int dimension) {
                // Any dimension other than 0 is read as the second axis in this stub, whereas
                // GeoTools rejects an index past the envelope's dimension.
                return dimension == 0 ? e.getMinX() : e.getMinY();
            }

            @Override
            public double getMaximum(int dimension) {
                return dimension == 0 ? e.getMaxX() : e.getMaxY();
            }

            @Override
            public double getSpan(int dimension) {
                return getMaximum(dimension) - getMinimum(dimension);
            }
        };
    }

    @Override
    public boolean contains(DirectPosition position) {
        return jts.contains(FACTORY.createPoint(new Coordinate(position.getOrdinate(0), position.getOrdinate(1))));
    }

    @Override
    public Geometry getConvexHull() {
        return new GeometryImpl(crs, jts.convexHull());
    }

    /** Well known text of the geometry. */
    @Override
    public String toString() {
        return jts.toText();
    }
}
