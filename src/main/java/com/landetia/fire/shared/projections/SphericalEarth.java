package com.landetia.fire.shared.projections;

import static java.lang.Math.sin;

/**
 * Provides common methods to approximate the spheroid earth of the time to a spherical earth.
 * Prefer functions operating on radian values.
 */
public final class SphericalEarth {

    /**
     * Equatorial radius of earth in kilometers.
     */
    public static final double EARTH_EQUATOR_RADIUS_KM = 6378.137;

    /**
     * Polar radius of earth in kilometers.
     */
    public static final double EARTH_POLE_RADIUS_KM = 6356.7523;

    /**
     * Mean radius of earth in kilometers.
     */
    public static final double EARTH_MEAN_RADIUS_KM = 6371.0;

    /**
     * The flattening factor on the earth from North Pole to equator.  Value of 0 would mean it is a sphere.
     */
    public static final double FLATTENING_FACTOR = (EARTH_EQUATOR_RADIUS_KM - EARTH_POLE_RADIUS_KM) / EARTH_EQUATOR_RADIUS_KM;

    /**
     * 4/3 of EARTH_MEAN_RADIUS_KM
     */
    public static final double AE = EARTH_MEAN_RADIUS_KM * 4.0 / 3.0;

    private SphericalEarth() {
    }

    /**
     * Returns the kilometer earth radius at the given latitude from the equator poles.
     *
     * @return the kilometer earth radius at the given latitude
     */
    public static double earthRadiusAtLatitude(double latitudeDeg) {
        // Expects degrees; the value is converted to radians here.
        double sinLat = sin(Math.toRadians(latitudeDeg));
        // Linear flattening model. Latitude 0 gives 6378.137 km, and latitude 90 gives a(1 - f),
        // which equals the polar radius 6356.7523 km.
        return EARTH_EQUATOR_RADIUS_KM * (1 - FLATTENING_FACTOR * sinLat * sinLat);
    }
}
