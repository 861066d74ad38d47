/*
 * Builds point locations, taking longitude as x, latitude as y and altitude as z.
 */
package com.landetia.platform.location;

/**
 * Factory of locations.
 */
public final class Locations {

    private Locations() {
    }

    public static PointLocation point(double longitude, double latitude, double altitude) {
        return new PointLocation(new Coordinates(longitude, latitude, altitude));
    }
}
