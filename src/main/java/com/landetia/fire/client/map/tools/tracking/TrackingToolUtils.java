package com.landetia.fire.client.map.tools.tracking;

import com.landetia.fire.client.projections.FireClientGeodeticCalculator;
import com.landetia.fire.client.state.TrackingPointState;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Common methods and conversions for use with the tracking tool, such
 * as state conversions and calculations.
 */
public final class TrackingToolUtils {

    // This class should not be instantiated.
    private TrackingToolUtils() {
        // Throwing here also stops instantiation through reflection.
        throw new AssertionError("Utility class");
    }


    /**
     * This method can retrieve the current TrackingPoints from the client state
     * store, returning an easily-used list. Entries without a location are skipped.
     *
     * @param trackingPointsStore the store holding the TrackingPointState object lists
     * @return a list of tracking points in store order, empty if none exist
     */
    public static List<TrackingPoint> getTrackingPointsFromState(ListRef trackingPointsStore) {
        // Returned list follows store order; TrackingToolPanel treats index 0 as the earlier
        // point.
        final List<TrackingPoint> trackingPoints = new ArrayList<>();
        for (StructRef ref : trackingPointsStore.getRefs()) {
            final DateTime time =
                    ref.getValueRef(TrackingPointState.TRACKING_POINT_TIME_KEY).getValue();
            final LonLat position =
                    ref.getValueRef(TrackingPointState.TRACKING_POINT_LOCATION_KEY).getValue();
            // Entries without a location are skipped, so the result can be shorter than the store.
            if (position != null) {
                final double longitude = position.getLongitude();
                final double latitude = position.getLatitude();
                // A new LonLat is built from the coordinates, so the point does not hold the
                // instance read from the store.
                final LonLat location = new LonLat(longitude, latitude);
                trackingPoints.add(new TrackingPoint(time, location));
            }
        }
        return trackingPoints;
    }


    /**
     * Calculates the velocity (meters/second) between two tracking points.
     *
     * @param first  the start, having the earlier time
     * @param second the end, having the later time
     * @return velocity in meters/sec
     */
    public static double calculateVelocity(TrackingPoint first, TrackingPoint second) {
        final double d = calculateDistance(first, second);
        // Elapsed time is truncated to whole seconds with integer division, e.g. 90 500 ms gives
        // 90 s.
        final long t = (second.getTime().getMillis() - first.getTime().getMillis()) / 1000;
        return d / t;
    }

    /**
     * Calculates the velocity (meters/second) between two tracking points.
     *
     * @param first the start, having the earlier time
     * @param second the end, having the later time
     * @param distanceInMeters a pre-calculated distance in meters
     * @return velocity in meters/sec
     */
    public static double calculateVelocity(TrackingPoint first, TrackingPoint second,
                                           double distanceInMeters) {
        // Same whole-second truncation as the two-argument overload; only the distance comes from
        // the caller.
        final long t = (second.getTime().getMillis() - first.getTime().getMillis()) / 1000;
        return distanceInMeters / t;
    }

    /**
     * Calculates the distance in meters between two tracking points using
     * its location (longitude and latitude).
     *
     * @param first the start, having the earlier time
     * @param second the end, having the later time
     * @return distance in meters
     */
    public static double calculateDistance(TrackingPoint first, TrackingPoint second) {
        final LonLat firstLonLat = first.getLocation();
        final LonLat secondLonLat = second.getLocation();
        // Both locations must be non-null, which getTrackingPointsFromState ensures for points it
        // builds.
        return FireClientGeodeticCalculator.distance(firstLonLat, secondLonLat);
    }

    /**
     * Formats a bearing value as whole degrees in the range 0-360 with a degree sign.
     *
     * @param bearingDegrees bearing in degrees
     * @return a formatted string value
     */
    public static String formatBearing(double bearingDegrees) {
        // Use 360 here to avoid negative results such as -62, -161, etc.
        return Math.round((bearingDegrees + 360) % 360) + "\u00b0";
    }

    /**
     * Formats a velocity (meters/second) value using user display units.
     *
     * @param velocity velocity in meters/sec
     * @return a formatted string value
     */
    public static String formatVelocity(double velocity) {
        // The formatter is looked up on every call, so it follows the user's current display
        // units.
        DataValueFormatter fmt = ClientLocalization.getDataValueFormatter(DataType.VELOCITY.name());
        return fmt.formatWithUnit(velocity);
    }

    /**
     * Formats a distance (meters) value using user display units.
     *
     * @param distance in meters
     * @return a formatted string value
     */
    public static String formatDistance(double distance) {
        DataValueFormatter fmt = ClientLocalization.getDataValueFormatter("DISTANCE");
        return fmt.formatWithUnit(distance);
    }
}
