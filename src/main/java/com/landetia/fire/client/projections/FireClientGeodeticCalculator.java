package com.landetia.fire.client.projections;

import com.google.gwt.core.client.JsArrayNumber;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.util.ValidatorUtils;

/**
 * Implementation of distance and bearing calculations between two points on the globe using the Vincenty formulae, which provide greater
 * accuracy.
 */
public final class FireClientGeodeticCalculator {

    /*
     * Our implementation uses the Vincenty scripts.
     */
    static {
        // Make sure proj4 & Vincenty code is loaded before using any methods in this class
        FireClientProjections.initialize();
    }

    /**
     * Throwing keeps the class from being instantiated, even through reflection.
     */
    private FireClientGeodeticCalculator() {
        throw new AssertionError("Utility");
    }

    /**
     *
     * @param from                      The point from
     * @param azimuthDegrees            The bearing (azimuth) in degrees from true north, clockwise
     * @param distanceMeters            The horizontal distance
     * @return                          Calculated destination point
     */
    public static LonLat destination(LonLat from, double azimuthDegrees, double distanceMeters) {
        // destinationImpl returns [longitude, latitude], the reverse of the order the script's
        // point takes, so index 0 is the longitude.
        JsArrayNumber result = destinationImpl(from.getLongitude(), from.getLatitude(), azimuthDegrees, distanceMeters);
        return new LonLat(result.get(0), result.get(1));
    }

    /**
     * Calculates the ellipsoidal distance between the two given points, using the Vincenty formulae
     *
     * @param start     The LonLat coordinates of the first point.
     * @param end       The LonLat coordinates of the second point.
     *
     * @return          The distance between the two points in meters
     */
    public static double distance(LonLat start, LonLat end) {
        // Null points fail here with a readable message instead of inside the native script.
        ValidatorUtils.validateNotNull(start, "Start lon-lat point not defined. Can not calculate distance.");
        ValidatorUtils.validateNotNull(end, "End lon-lat point not defined. Can not calculate distance.");
        // X goes in the longitude slot and Y in the latitude slot. The script takes latitude
        // first, so the Impl methods swap them.
        return distanceImpl(start.getX(), start.getY(), end.getX(), end.getY());
    }

    /**
     * Calculates the initial (ellipsoidal) bearing between the two given points, starting at point 1.
     *
     * @param start     The LonLat coordinates of the first point.
     * @param end       The LonLat coordinates of the second point.
     *
     * @return          The initial bearing from point1 to point2, in degrees from north positive
     */
    public static double initialBearing(LonLat start, LonLat end) {
        ValidatorUtils.validateNotNull(start, "Start lon-lat point not defined. Can not calculate bearing.");
        ValidatorUtils.validateNotNull(end, "End lon-lat point not defined. Can not calculate bearing.");
        // Initial and final bearings differ on an ellipsoid because the bearing changes along the
        // path; both are in degrees clockwise from north.
        return initialBearingImpl(start.getX(), start.getY(), end.getX(), end.getY());
    }

    /**
     * Calculates the final (ellipsoidal) bearing between the two given points
     *
     * @param start     The LonLat coordinates of the first point.
     * @param end       The LonLat coordinates of the second point.
     *
     * @return          The final bearing from point1 to point2, in degrees from north positive
     */
    public static double finalBearing(LonLat start, LonLat end) {
        ValidatorUtils.validateNotNull(start, "Start lon-lat point not defined. Can not calculate bearing.");
        ValidatorUtils.validateNotNull(end, "End lon-lat point not defined. Can not calculate bearing.");
        return finalBearingImpl(start.getX(), start.getY(), end.getX(), end.getY());
    }

    /***************************************************************************
     * Native methods
     **************************************************************************/

    /**
     *
     * @param longitude         The longitude of the point from
     * @param latitude          The latitude of the point from
     * @param azimuthDegrees    The bearing (azimuth) in degrees from true north, clockwise
     * @param distanceMeters    The horizontal distance
     * @return                  Calculated destination point
     */
    private native static JsArrayNumber destinationImpl(double longitude, double latitude, double azimuthDegrees, double distanceMeters) /*-{
        var vincenty = new $wnd.Vincenty();
        var start = vincenty.VincentyLatLon(latitude,longitude);
        var destinationPoint = start.destinationPoint(azimuthDegrees, distanceMeters);

        // destinationPoint has {lat : ... , lon : ...}
        // But we want to return array with {longitude,latitude}
        return [destinationPoint.lon, destinationPoint.lat];
    }-*/;

    /**
     * Returns the distance in meters.
     */
    private native static double distanceImpl(double startX, double startY, double endX, double endY) /*-{
        var vincenty = new $wnd.Vincenty();
        var start = vincenty.VincentyLatLon(startY,startX);
        var end = vincenty.VincentyLatLon(endY,endX);
        return start.distanceTo(end);
    }-*/;

    private native static double initialBearingImpl(double startX, double startY, double endX, double endY) /*-{
        var vincenty = new $wnd.Vincenty();
        var start = vincenty.VincentyLatLon(startY,startX);
        var end = vincenty.VincentyLatLon(endY,endX);
        return start.initialBearingTo(end);
    }-*/;

    private native static double finalBearingImpl(double startX, double startY, double endX, double endY) /*-{
        var vincenty = new $wnd.Vincenty();
        var start = vincenty.VincentyLatLon(startY,startX);
        var end = vincenty.VincentyLatLon(endY,endX);
        return start.finalBearingTo(end);
    }-*/;
}
