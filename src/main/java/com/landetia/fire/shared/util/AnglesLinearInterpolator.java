package com.landetia.fire.shared.util;

/**
 * A Linear-Interpolator for angle values. The full circle and half circle are stored
 * upon construction in order to wrap the interpolation result and in order to decide
 * the shortest path direction (left or right turn)
 *
 */
public final class AnglesLinearInterpolator implements Interpolator {

    private final double halfCircle;
    private final double fullCircle;

    /**
     * @param fullCircle For instance 360 for degrees and 2*PI for Radians
     */
    public AnglesLinearInterpolator(double fullCircle) {
        halfCircle = fullCircle / 2;
        this.fullCircle = fullCircle;
    }

    @Override
    public double interpolate(double t, double v1, double v2) {
        return InterpolationUtils.interpolateAnglesLinear(t, v1, v2, fullCircle, halfCircle);
    }

    @Override
    public void interpolateArray(double v1, double v2, double[] output, int start, int len) {
        double diff = v2 - v1;
        // A difference over half a circle means the short way crosses zero. For a full circle of
        // 360, v1=10 and v2=350 make v1 370, so the values step down through 360 and wrap to 0,
        // 359 and so on.
        if (diff > halfCircle) {
            v1 += this.fullCircle;
            double v = v1;
            // Writes v1 + k*add for k = 0..len-1, so v2 itself is never written.
            double add = (v2 - v1) / len;
            // Output is clipped to the array, so a start+len past its end writes fewer values.
            int max = Math.min(output.length, start + len);
            for (int i = start; i < max; i++) {
                double vout = v;
                // A single subtraction is enough because the shifted values stay below two full
                // circles.
                if (vout >= this.fullCircle) {
                    vout -= this.fullCircle;
                }
                output[i] = vout;
                v += add;
            }
            return;
        } else
        if (diff < -halfCircle) {
            v2 += this.fullCircle;
            double v = v1;
            double add = (v2 - v1) / len;
            int max = Math.min(output.length, start + len);
            for (int i = start; i < max; i++) {
                double vout = v;
                if (vout >= this.fullCircle) {
                    vout -= this.fullCircle;
                }
                output[i] = vout;
                v += add;
            }
            return;
        } else {
            // Normal linear point-by-point
            InterpolationUtils.LINEAR_INTERPOLATOR.interpolateArray(v1, v2, output, start, len);
        }
    }
}
