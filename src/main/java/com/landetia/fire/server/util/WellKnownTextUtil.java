/*
 * Builds Well-Known Text strings for a point and for a circle. The circle becomes a closed polygon
 * of points computed geodesically on the WGS84 ellipsoid. Coordinates are written longitude first,
 * then latitude.
 */
package com.landetia.fire.server.util;

import com.landetia.fire.shared.dto.protectedarea.Circle;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.platform.core.shared.dto.LonLat;

import java.awt.geom.Point2D;

import org.geotools.referencing.GeodeticCalculator;
import org.geotools.referencing.datum.DefaultEllipsoid;

public class WellKnownTextUtil
{
    private WellKnownTextUtil()
    {
        throw new AssertionError("Utility class");
    }

    /**
     * Wraps the center and radius in a Circle and delegates to the Circle overload.
     */
    public static WellKnownTextType circleToWkt(LonLat center, final double radius)
    {
        return circleToWkt(new Circle(center, radius));
    }
    
    //Returns a WellKnownTextType from a given Circle.
    public static WellKnownTextType circleToWkt(final Circle circle)
    {
        // Note: This uses a geodesic method of transforming angle
        // and distance to coordinates on the WGS84 ellipsoid
        
        GeodeticCalculator gc = new GeodeticCalculator(DefaultEllipsoid.WGS84);
        LonLat center = circle.getCenter();
        gc.setStartingGeographicPoint(center.getLongitude(), center.getLatitude());
        
        // The step is 2 * 180 / 180 = 2 degrees, and angle is incremented before use, so azimuths
        // run -178, -176, up to 180, giving 180 points around the center.
        final int numSegments = 180;
        double angle = -numSegments;
        final double angleStep = 2 * numSegments / (double)numSegments;
        
        final StringBuilder wkt = new StringBuilder("POLYGON((");
        Point2D startingPoint = null;
        
        for (int i = 0; i < numSegments; i++)
        {
            angle = angle + angleStep;
            // The radius is used as the distance along the ellipsoid in its axis unit, which for
            // WGS84 is metres.
            gc.setDirection(angle, circle.getRadius());
            Point2D point = gc.getDestinationGeographicPoint();
            
            if (startingPoint == null)
            {
                startingPoint = point;
            }
            
            wkt.append(point.getX());
            wkt.append(" ");
            wkt.append(point.getY());
            wkt.append(", ");
        }
        
        // Close the path by adding the first point at the end
        if(startingPoint != null)
        {
            wkt.append(startingPoint.getX());
            wkt.append(" ");
            wkt.append(startingPoint.getY());
            wkt.append("))");
        }
        
        return new WellKnownTextType(wkt.toString());
    }

    //Returns a WellKnownTextType from a given LonLat.
    public static WellKnownTextType locationToWktPoint(LonLat center)
    {
        return new WellKnownTextType("POINT(" + center.getLongitude() + " " + center.getLatitude() + ")");
    }
}
