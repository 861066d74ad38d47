/* Stand-in for the GeoTools class of this name, with only the members this project calls. It hands the
 * geodesic work on to GeographicLib (net.sf.geographiclib). Angles in degrees, distances in metres. */
package org.geotools.referencing;

import java.awt.geom.Point2D;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.GeodesicData;

import org.geotools.referencing.datum.DefaultEllipsoid;

public class GeodeticCalculator {

    private final Geodesic geodesic;
    private double startLon;
    private double startLat;
    private double destLon;
    private double destLat;

    public GeodeticCalculator(DefaultEllipsoid ellipsoid) {
        double a = ellipsoid.getSemiMajorAxis();
        double f = (a - ellipsoid.getSemiMinorAxis()) / a;
        this.geodesic = new Geodesic(a, f);
    }

    public void setStartingGeographicPoint(double longitude, double latitude) {
        this.startLon = longitude;
        this.startLat = latitude;
    }

    public void setDestinationGeographicPoint(double longitude, double latitude) {
        this.destLon = longitude;
        this.destLat = latitude;
    }

    /** Sets the destination from the start point, an azimuth (degrees from north) and a distance. */
    public void setDirection(double azimuth, double distance) {
        GeodesicData d = geodesic.Direct(startLat, startLon, azimuth, distance);
        this.destLat = d.lat2;
        this.destLon = d.lon2;
    }

    public Point2D getDestinationGeographicPoint() {
        return new Point2D.Double(destLon, destLat);
    }

    public double getOrthodromicDistance() {
        return geodesic.Inverse(startLat, startLon, destLat, destLon).s12;
    }
}
