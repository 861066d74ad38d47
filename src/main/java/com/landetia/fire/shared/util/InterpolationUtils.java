package com.landetia.fire.shared.util;

import com.landetia.platform.core.shared.dto.GeoPoint;

public final class InterpolationUtils {

    private InterpolationUtils() {
        throw new AssertionError("Utility class");
    }

    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    public static final AnglesLinearInterpolator DEGREES_LINEAR_INTERPOLATOR = new AnglesLinearInterpolator(360.0);

    /**
     * Interpolate the values using the weights. The values are folded in
     * in array order.
     * @param values the values to interpolate
     * @param weights the corresponding weights
     * @param interpolator the interpolator to use
     * @return the interpolated value
     */
    public static double weightedAverage(double[] values, double[] weights, Interpolator interpolator) {
        // Needs at least one value. Empty arrays fail at values[0], and the length check runs only
        // when assertions are enabled.
        assert values.length == weights.length;
        final int n = values.length;
        double r = values[0];
        double wold = weights[0];
        for (int i = 1; i < n; ++i) {
            final double wnew = wold + weights[i];
            // wold/wnew is the share of the weight already folded into r. With weights 1 and 3 it
            // is 0.25. If the weights so far sum to zero, 0/0 gives NaN.
            r = interpolator.interpolate(wold / wnew, values[i], r);
            wold = wnew;
        }
        return r;
    }

    /**
     * Interpolate the value using t weight between two values.
     * @param v1 the first value
     * @param v2 the second value
     * @param t the weight to use. 0 means v1, 1 means v2.
     *
     * @return the value interpolated between v1 and v2 with t weight
     */
    public static double interpolateLinear(double t, double v1, double v2) {
        return v1 + t * (v2 - v1);
    }

    /**
     * Interpolate the value using t weight between two GeoPoints.
     * @param p1 the first point
     * @param p2 the second point
     * @param t the weight to use. 0 means p1, 1 means p2.
     *
     * @return the point interpolated between p1 and p2 with t weight
     */
    public static GeoPoint interpolateLinear(double t, GeoPoint p1, GeoPoint p2) {
        return new GeoPoint(
                interpolateLinear(t, p1.getX(), p2.getX()),
                interpolateLinear(t, p1.getY(), p2.getY()));
    }

    /**
     * Interpolate linearly between two angles in degrees.
     * @param t the weight to use. 0 means v1, 1 means v2.
     * @param v1 the first value
     * @param v2 the second value
     * @return the value interpolated between v1 and v2 with t weight
     */
    public static double interpolateDegreesLinear(double t, double v1, double v2) {
        return interpolateAnglesLinear(t, v1, v2, 360.0, 180.0);
    }

    /**
     * Interpolate linearly between two values.
     * Works with any angle-like values.
     * @param t the weight to use. 0 means v1, 1 means v2.
     * @param v1 the first value
     * @param v2 the second value
     * @param fullCircle the value of full circle, typically 360
     * @param halfCircle the value of half circle, typically half of fullCircle
     * @return the value interpolated between v1 and v2 with t weight
     */
    public static double interpolateAnglesLinear(double t, double v1, double v2, double fullCircle, double halfCircle) {
        double diff = v2 - v1;
        // A gap of more than half a circle means the short way crosses zero, so the smaller angle
        // is raised by a full circle. For example, v1=350 and v2=10 become 350 and 370, and t=0.5
        // gives 360, which then wraps to 0.
        if (diff > halfCircle) {
            v1 += fullCircle;
            diff = v2 - v1;
            double result = v1 + t * diff;
            // A single subtraction brings the result back below fullCircle only when the inputs
            // were already in [0, fullCircle).
            if (result >= fullCircle) {
                result -= fullCircle;
            }
            return result;
        } else if (diff < -halfCircle) {
            v2 += fullCircle;
            diff = v2 - v1;
            double result = v1 + t * diff;
            if (result >= fullCircle) {
                result -= fullCircle;
            }
            return result;
        } else {
            // Within half a circle no wrap is needed, and the result stays between v1 and v2.
            return v1 + t * diff;
        }
    }

}
