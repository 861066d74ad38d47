package com.landetia.platform.core.shared.dto;

/**
 * A geographic position in degrees (WGS84): x is the longitude, y the latitude.
 */
public class LonLat extends GeoPoint {
    protected LonLat() {
    }

    public LonLat(double longitude, double latitude) {
        super(longitude, latitude);
    }

    public LonLat(Point2d point) {
        super(point);
    }

    public double getLongitude() {
        return getX();
    }

    public double getLatitude() {
        return getY();
    }

    /**
     * The longitude brought into [-180, 180).
     */
    public static double wrapLongitude(double longitude) {
        double wrapped = (longitude + 180.0) % 360.0;
        if (wrapped < 0) {
            wrapped += 360.0;
        }
        return wrapped - 180.0;
    }
}
