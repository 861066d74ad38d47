/*
 * Helpers shared by both graticule calculators: generating grid values at a fixed interval,
 * including across the 180 meridian, picking intervals by zoom, and locating the longitude label
 * row.
 */
package com.landetia.fire.client.map.layers.graticule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class GraticuleUtils {
    private GraticuleUtils() {
        throw new AssertionError("Utility class");
    }

    //Package private
    static List<Double> placeValues(double left, double right, double interval) {
        if (interval <= 0) {
            throw new IllegalArgumentException("Interval must be greater than 0, got " + interval);
        }
        // Rounds the start down to a multiple of the interval, so the first value can lie below
        // left: left -37, right 12 and interval 10 give -40, -30, ..., 10.
        double startingValue = Math.floor(left / interval) * interval;
        if (left > right) {
            return placeValuesHelperWrapping(startingValue, right, interval);

        } else {
            return placeValuesHelper(startingValue, right, interval);
        }
    }

    private static List<Double> placeValuesHelper(double start, double end, double interval) {
        ArrayList<Double> result = new ArrayList<>();
        for (double current = start; current <= end; current += interval) {
            result.add(current);
        }
        return result;
    }

    /**
     * For cases where, for example, the starting longitude is 175 and the longitude interval is 10
     */
    private static List<Double> placeValuesHelperWrapping(double start, double end, double interval) {
        // Left 175, right -170 and interval 10 start at 170 and yield 170, 180, -170. Values past
        // 180 drop by 360, and once wrapped the loop stops after passing the end.
        ArrayList<Double> result = new ArrayList<>();
        boolean wrapped = false;
        double current = start;
        while (!wrapped || current <= end) {
            result.add(current);
            current += interval;
            if (current > 180) {
                current = current - 360;
                wrapped = true;
            }
        }
        return result;
    }

    /**
     * Indexed by zoom and clamped to the last entry, so zoom 3 gives 2.5 degrees of longitude and
     * 1 of latitude, and zoom 8 and up gets 0.1 for both. A negative zoom falls outside the array.
     */
    private static final double[] LON_INTERVALS = { 20, 10, 5, 2.5, 2.5, 1, 0.5, 0.2, 0.1 };
    private static final double[] LAT_INTERVALS = { 10, 5, 2.5, 1, 1, 0.5, 0.2, 0.1 };

    public static double latitudeInterval(int zoom) {
        return LAT_INTERVALS[Math.min(LAT_INTERVALS.length - 1, zoom)];
    }

    public static double longitudeInterval(int zoom) {
        return LON_INTERVALS[Math.min(LON_INTERVALS.length - 1, zoom)];
    }

    public static double min(Double... values) {
        return Collections.min(Arrays.asList(values));
    }

    public static double max(Double... values) {
        return Collections.max(Arrays.asList(values));
    }

    public static double getLongitudeLabelY(FancyBounds bounds) {
        // The idea is to draw a longitude label (e.g., 30 ° W) next to a
        // longitude line segment, so that the line actually points out where
        // the label describes (longitude below)
        return bounds.declaredMin.getY();
    }
}
