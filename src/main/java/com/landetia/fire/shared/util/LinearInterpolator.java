package com.landetia.fire.shared.util;

/**
 * Plain linear interpolation between two values.
 */
public final class LinearInterpolator implements Interpolator {

    /**
     * v1 at t = 0, v2 at t = 1.
     */
    @Override
    public double interpolate(double t, double v1, double v2) {
        return v1 + (v2 - v1) * t;
    }

    /**
     * Writes v1 + k * (v2 - v1) / len for k = 0..len-1 from output[start] on (v2 itself is not
     * written), clipped to the array, as {@link AnglesLinearInterpolator} does.
     */
    @Override
    public void interpolateArray(double v1, double v2, double[] output, int start, int len) {
        double add = (v2 - v1) / len;
        double v = v1;
        int max = Math.min(output.length, start + len);
        for (int i = start; i < max; i++) {
            output[i] = v;
            v += add;
        }
    }
}
