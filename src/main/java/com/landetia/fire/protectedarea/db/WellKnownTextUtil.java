/*
 * Builds WKT strings for geometries: a geodesic circle approximated as a closed 180-vertex polygon
 * on the WGS84 ellipsoid, and a single point, both written longitude first.
 */
package com.landetia.fire.protectedarea.db;

import com.landetia.fire.shared.dto.protectedarea.Circle;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.platform.core.shared.dto.LonLat;

import java.awt.geom.Point2D;

import org.geotools.referencing.GeodeticCalculator;
import org.geotools.referencing.datum.DefaultEllipsoid;

public class WellKnownTextUtil {

    /**
     * Throws so that even reflective instantiation fails; the class exposes only static methods.
     */
    private WellKnownTextUtil() {
        throw new AssertionError("Utility class");
    }

    public static WellKnownTextType circleToWkt(LonLat center, double radius) {
        return circleToWkt(new Circle(center, radius));
    }

    public static WellKnownTextType circleToWkt(Circle circle) {

        final GeodeticCalculator gc = new GeodeticCalculator(DefaultEllipsoid.WGS84);

        final LonLat center = circle.getCenter();

        gc.setStartingGeographicPoint(center.getLongitude(), center.getLatitude());

        // Azimuths start one step past -180, so the loop visits -178, -176, … up to 180: 180
        // distinct bearings two degrees apart, with no direction repeated.
        double angle = -180;
        double step = 2;

        StringBuilder wkt = new StringBuilder("POLYGON((");

        Point2D startingPoint = null;

        for (int i = 0; i < 180; i++) {
            angle += step;
            // The distance is in the ellipsoid's units, which are metres for WGS84, so the radius
            // is taken as metres.
            gc.setDirection(angle, circle.getRadius());
            final Point2D point = gc.getDestinationGeographicPoint();

            if (startingPoint == null) {
                startingPoint = point;
            }

            wkt.append(point.getX()).append(" ").append(point.getY()).append(", ");
        }

        // A WKT ring must be closed, so the first vertex is repeated at the end, giving 181
        // coordinates; startingPoint is set on the first pass and is never null here.
        wkt.append(startingPoint.getX()).append(" ").append(startingPoint.getY()).append("))");

        return new WellKnownTextType(wkt.toString());
    }

    public static WellKnownTextType locationToWktPoint(LonLat center) {
        // A location with longitude 12.5 and latitude 41.9 becomes POINT(12.5 41.9).
        return new WellKnownTextType("POINT(" + center.getLongitude() + " " + center.getLatitude() + ")");
    }
}
