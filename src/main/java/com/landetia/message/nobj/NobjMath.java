package com.landetia.message.nobj;

/**
 * This class is used to normalize float, latitude and longitude values
 */
public final class NobjMath {

    /**
     * The speed of light in a vacuum in m/sec, c
     */
    public static final double C = 299792458;

    /**
     * Semi major and semi minor axes of the WGS84 ellipsoid in kilometers, the
     * estimated mean radius (2 * major + minor) / 3 in kilometers, and the
     * squared ratio of the semi major to the semi minor axis
     */
    public static final double WGS84_SEMI_MAJOR = 6378.137,
            WGS84_SEMI_MINOR = 6356.752, WGS84_RADIUS_EST = 6371.008666666666,
            WGS84_RADIUS_RATIO = 1.0067395962783416;

    /**
     * Conversion factor for converting an arc length in meters on the Earth's
     * surface to Earth radians.
     */
    public static final double EARTH_RADIAN_PER_METER = 1.57048e-07;

    /**
     * Only static members; the class is never instantiated.
     */
    private NobjMath()
    {
    }

    /**
     * normalize the value to within (>=) the min value and (<) the max value
     * 
     * @param val
     * @param min_val
     * @param max_val
     * @return The normalized float value, or NaN if the value is too far out of range
     */
    public static final double normalize(final double val,
            final double min_val, final double max_val)
    {
        // Values already inside [min_val, max_val) come back unchanged. NaN also comes back
        // unchanged, because every comparison with NaN is false.
        if (val < min_val || val >= max_val) {
            final double range = max_val - min_val;
            // 1E6 = 1 million times range, arbitrary but good
            final double maxval = range * 1000000.0;
            double retval;
            if (val < min_val) {
                if (val <= (min_val - maxval)) {
                    return Double.NaN;
                }
                retval = val;
                // Shifts up by whole ranges. For example, with [0, 10) and val -3: floor(3 / 10) +
                // 1 = 1, giving 7. With val -10: floor(1) + 1 = 2, giving 10.
                retval += (Math.floor((min_val - retval) / range) + 1) * range;
                // A result landing exactly on max_val (val -10 above) is folded to min_val to keep
                // the upper bound exclusive.
                if (retval == max_val) {
                    retval = min_val;
                }
            } else {
                if (val >= (max_val + maxval)) {
                    return Double.NaN;
                }
                retval = val;
                // Shifts down by whole ranges. For example, with [0, 10) and val 13: floor(3 / 10)
                // + 1 = 1, giving 3. With val 10: one range, giving 0.
                retval -= (Math.floor((retval - max_val) / range) + 1) * range;
                if (retval == max_val) {
                    retval = min_val;
                }
            }
            return retval;
        }
        return val;
    }

    /**
     * normalize the angle in radians to the range from -PI (inclusive) to PI
     * (exclusive)
     * 
     * @param rad
     * @return the normalized angular value in radians
     */
    public static final double normalizeSignedRad(final double rad) {
        return normalize(rad, -Math.PI, Math.PI);
    }

    /**
     * normalize the angle in radians to the range from 0 (inclusive) to TWO_PI
     * (exclusive)
     * 
     * @param rad
     * @return the normalized angular value in radians
     */
    public static final double normalizeUnsignedRad(final double rad) {
        return normalize(rad, 0, Math.PI * 2.0);
    }

    /**
     * Normalize the angle in radians to the valid elevation range from PI/2
     * (inclusive) to -PI/2 (inclusive). Unlike azimuths, the values -PI/2 and +PI/2
     * have unique meanings, so don't shift those.
     * 
     */
    public static final double normalizeElevationRad(double v) {
        // Only values outside [-PI/2, PI/2] are touched, so both poles pass through as they are.
        if ((v < -Math.PI / 2) || (v > Math.PI / 2)) {
            v = normalizeSignedRad(v);
            // Reflects across the pole instead of wrapping. For example, 2.0 rad becomes PI - 2.0,
            // about 1.14 rad.
            if (v > Math.PI / 2)
                v = Math.PI - v;
            else if (v < -Math.PI / 2)
                v = -Math.PI - v;
        }
        return v;
    }

    /**
     * Converts a distance in meters to the equivalent light travel time in
     * nanoseconds, rounded
     * 
     * @param from
     *            the distance in meters
     * @return the number of nanoseconds corresponding to the number of meters
     */
    public static long metersToNanos(double from) {
        // 3.3356409519815204 = 1.0E9 / C
        return (long) (from * 3.3356409519815204 + 0.5);
    }

    /**
     * Converts a distance encoded as a delta in nanoseconds into meters after
     * multiplying by c
     * 
     * @param from
     *            the delta in nanoseconds
     * @return the number of meters corresponding to the number of nanoseconds.
     */
    public static double nanosToMeters(final long from) {
        // 0.299792458 = C / 1.0E9
        return from * 0.299792458;
    }

    /**
     * Checks to see if the value is a valid rotation
     * 
     * @param rot
     *            the rotation to be checked
     * @return True if it's valid, false otherwise
     */
    public static boolean isRotationValid(double rot) {
        // Both ends are inclusive, unlike normalizeSignedRad, which never returns PI. NaN is
        // rejected.
        return rot >= -Math.PI && rot <= Math.PI;
    }

    /**
     * Checks to see if the value is a valid rotation
     * 
     * @param rot
     *            the rotation to be checked, in degrees
     * @return True if it's valid, false otherwise
     */
    public static boolean isRotationDegValid(double rot) {
        return rot >= -180d && rot <= 180d;
    }

    /**
     * Checks to see if the location is valid (note: if all in radians, the
     * latitude should be between +PI/2 and -PI/2 the longitude should be
     * between +PI and -PI)
     * 
     * @param latitude
     *            The latitude value (in radians, not degrees)
     * @param longitude
     *            The longitude value (in radians, not degrees)
     * @return True if it's valid, false otherwise
     */
    public static boolean isLocationValid(double latitude, double longitude) {
        return (latitude <= Math.PI / 2) && (latitude >= -Math.PI / 2)
                && (longitude <= Math.PI) && (longitude >= -Math.PI);
    }

    /**
     * Checks to see if the location is valid (note: the latitude should be
     * between +90 and -90 the longitude should be between +180 and -180)
     * 
     * @param latitude
     *            The latitude value (in degrees, not radians)
     * @param longitude
     *            The longitude value (in degrees, not radians)
     * @return True if it's valid, false otherwise
     */
    public static boolean isLocationDegValid(double latitude, double longitude) {
        return (latitude <= 90d) && (latitude >= -90d)
                && (longitude <= 180d) && (longitude >= -180d);
    }

    /**
     * An empty sample (cnt 0 or less) gives 0 rather than NaN or a division error.
     */
    public static double getAvg(long cnt, double sum) {
        return cnt > 0 ? sum / cnt : 0;
    }

    /**
     * Sample variance from running sums, dividing by cnt - 1. For example, values 1, 2, 3 give sum
     * 6 and sum2 14, so (14 - 36 / 3) / 2 = 1.
     */
    static double getVar(long cnt, double sum, double sum2) {
        if (cnt > 1)
            return (sum2 - (sum * sum / cnt)) / (cnt - 1);
        return 0;
    }

    public static double getStdDev(long cnt, double sum, double sum2) {
        double var = getVar(cnt, sum, sum2);
        // Rounding in the running sums can make the variance slightly negative; that case is
        // clamped to 0 instead of taking a square root.
        return var > 0 ? Math.sqrt(var) : 0;
    }

    /**
     * For example, 1.57048e-4 earth radians gives 1000 meters.
     */
    public final static double earthRadiansToMeters (double earthRads)
    {
    	// the (inverse) number for meters/earth radian, but as to avoid errors, the
    	// actual constant is defined as the conversion to earth radians instead
    	return earthRads / EARTH_RADIAN_PER_METER;
    }

    /**
     * For example, 1000 meters gives 1.57048e-4 earth radians.
     */
    public final static double metersToEarthRadians (double meters)
    {
    	// the number for earth radian/meters
    	return meters * EARTH_RADIAN_PER_METER;
    }
}
