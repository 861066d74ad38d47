/* Stand-in for the GeoTools class of this name, with only the members this project calls. It hands the
 * geodesic work on to GeographicLib (net.sf.geographiclib). Angles in degrees, distances in metres. */
package org.geotools.referencing;

import org.opengis.geometry.DirectPosition;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.TransformException;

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

    /** On the WGS84 ellipsoid. */
    public GeodeticCalculator() {
        this(DefaultEllipsoid.WGS84);
    }

    /** On the WGS84 ellipsoid: geographic systems here are all WGS84. */
    public GeodeticCalculator(CoordinateReferenceSystem crs) {
        this();
    }

    public GeodeticCalculator(DefaultEllipsoid ellipsoid) {
        double a = ellipsoid.getSemiMajorAxis();
        double f = (a - ellipsoid.getSemiMinorAxis()) / a;
        this.geodesic = new Geodesic(a, f);
    }

    public void setStartingGeographicPoint(double longitude, double latitude) {
        this.startLon = longitude;
        this.startLat = latitude;
    }

    /** Position in longitude, latitude order. */
    public void setStartingPosition(DirectPosition position) throws TransformException {
        setStartingGeographicPoint(position.getOrdinate(0), position.getOrdinate(1));
    }

    public void setDestinationPosition(DirectPosition position) throws TransformException {
        setDestinationGeographicPoint(position.getOrdinate(0), position.getOrdinate(1));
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
