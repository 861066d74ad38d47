package com.landetia.fire.server.rpg.math;

import com.landetia.fire.shared.util.InterpolationUtils;
import com.landetia.fire.shared.util.Interpolator;
import com.landetia.platform.core.shared.dto.BoundingBox;

/**
 * Class for generating approximate values of 2d functions with quad-interpolation. Function to create
 * should defined in square and produce essentially linear results when edges
 * are connected. i.e., lighter variation in the content is better.
 */
public final class Function2dInterpolator implements PartialFunction2d {
    /**
     * Samples are stored row-major, xsteps per row, spanning the sorted bounds inclusively.
     */
    private final double[] data;

    private final double x1, y1, x2, y2;

    private final int xsteps, ysteps;
    private final Function2d function2d;
    private final double maxError;

    /**
     * Constant for X interpolation, multiplier constant
     */
    private final double xmul;

    /**
     * Constant for Y interpolation, multiplier constant
     */
    private final double ymul;

    /**
     * Interpolation method
     */
    private final Interpolator interpolator;

    /**
     * Creates an interpolated image of a function2d
     *
     * @param boundingBox
     *            bounds of function2d
     * @param xsteps
     *            Number of interpolation x-steps, >= 2
     * @param ysteps
     *            Number of interpolation y-steps, >= 2
     * @param interpolatorMaxError
     *            Deviation from calculation that is possible before
     *            interpolation is omitted and actual function2d value used
     *            instead, for real-time value as opposed to only interpolate
     *           value. Double.MAX_VALUE = no real-time calculation
     * @param f
     *            the function2d which is to be interpolated. Example: new
     *            function2d (double x, double y){ return x*x - y*y; }
     */
    public Function2dInterpolator(final BoundingBox boundingBox, final int xsteps, final int ysteps,
    							    final double interpolatorMaxError, final Function2d f) {
       this(boundingBox, xsteps, ysteps, interpolatorMaxError, f, InterpolationUtils.LINEAR_INTERPOLATOR);
    }

    /**
     * Creates an interpolated image of a function2d
     *
     * @param boundingBox
     *            bounds of function2d
     * @param xsteps
     *            Number of interpolation x-steps, >= 2
     * @param ysteps
     *            Number of interpolation y-steps, >= 2
     * @param interpolatorMaxError
     *            Deviation from calculation that is possible before
     *            interpolation is omitted and actual function2d value used
     *            instead, for real-time value as opposed to only interpolate
     *           value. Double.MAX_VALUE = no real-time calculation
     * @param f
     *            the function2d which is to be interpolated. Example: new
     *            function2d (double x, double y){ return x*x - y*y; }
     * @param interpolator
     *            interpolator to use. {@link com.landetia.fire.shared.util.InterpolationUtils#LINEAR_INTERPOLATOR}.
     */
    public Function2dInterpolator(final BoundingBox boundingBox, final int xsteps, final int ysteps,
    							    final double interpolatorMaxError, final Function2d f, final Interpolator interpolator) {

        double x1 = boundingBox.getLowerLeft().getX();
        double x2 = boundingBox.getUpperRight().getX();
        double y1 = boundingBox.getLowerLeft().getY();
        double y2 = boundingBox.getUpperRight().getY();


        this.maxError = interpolatorMaxError;
        this.interpolator = interpolator;

        // Sort X and Y values
        if (x2 < x1) {
            final double tmp = x2;
            x2 = x1;
            x1 = tmp;
        }
        if (y2 < y1) {
            final double tmp = y2;
            y2 = y1;
            y1 = tmp;
        }

        // After swapping, x1 <= x2 and y1 <= y2, which isValidPoint and the index mapping rely on.
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;

        // Asserts only run with -ea; a step count of 1 makes the per-step fraction infinite.
        assert (xsteps > 1);
        assert (ysteps > 1);
        this.xsteps = xsteps;
        this.ysteps = ysteps;

        // Maps world x to a fractional sample index, e.g. x range 0 to 10 with 11 steps gives 1,
        // so x 3.5 maps to 3.5. A zero-width box makes it infinite.
        this.xmul = 1.0 / (x2 - x1) * (xsteps - 1);
        this.ymul = 1.0 / (y2 - y1) * (ysteps - 1);

        // Double.MAX_VALUE disables the exact fallback, so the function is not kept.
        if (interpolatorMaxError != Double.MAX_VALUE) {
            this.function2d = f;
        } else {
            this.function2d = null;
        }

        this.data = new double[xsteps * ysteps];

        // With no function the samples stay zero, so multiInitialize can fill them.
        if (f != null) {
            // These local multipliers give the normalized fraction per step and shadow the fields.
            final double xmul = 1.0 / (xsteps - 1);
            final double ymul = 1.0 / (ysteps - 1);

            for (int yi = 0; yi < ysteps; yi++) {
                for (int xi = 0; xi < xsteps; xi++) {
                    data[xi + (yi * xsteps)] = f.getValue(InterpolationUtils.interpolateLinear(xmul * xi, x1, x2),
                            InterpolationUtils.interpolateLinear(ymul * yi, y1, y2));
                }
            }
        }
    }

    /** Initialize interpolated grids. You can use this to avoid multiple calls to f2d.getValue(). <BR>
     * All interpolation grids should have equal xsteps and ysteps and all should use a multiple function2d value
     * or use another way to get the same resulting values for different grids (e.g. constants and casting)
     * @param grids interpolations to initialize (with same values)
     * @param fn multiple value function2d for interpolation
     */
    public static void multiInitialize(final Function2dInterpolator[] grids, final Function2dx fn) {
        // Sample positions come from the first grid only, so all grids must share its bounds and
        // step counts.
        final Function2dInterpolator fi = grids[0];
        final double xmul = 1.0 / (fi.xsteps - 1);
        final double ymul = 1.0 / (fi.ysteps - 1);

        for (int yi = 0; yi < fi.ysteps; yi++) {
            for (int xi = 0; xi < fi.xsteps; xi++) {
                final double[] value = fn.getValue(InterpolationUtils.interpolateLinear(xmul * xi, fi.x1, fi.x2),
                        InterpolationUtils.interpolateLinear(ymul * yi, fi.y1, fi.y2));

                for (int i = 0; i < grids.length; i++) {
                    grids[i].data[xi + (yi * fi.xsteps)] = value[i];
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.landetia.fire.server.rpg.math.Function2d#getValue(double, double)
     */
    @Override
    public double getValue(final double x, final double y) {

        // Outside -ea the assertion is skipped and outside points are clamped to the edge cells.
        assert (isValidPoint(x, y));

        int xi, yi;

        // Map value to grid value space and calculate frac
        final double xa = (x - x1) * xmul;
        final double ya = (y - y1) * ymul;

        // The cast truncates toward zero, so points just below x1 or y1 still yield index 0 before
        // clamping.
        xi = (int) xa;
        yi = (int) ya;

        double xt = xa - xi;
        double yt = ya - yi;

        if (xi < 0) {
            xi = 0;
            xt = 0.0;
        }
        if (yi < 0) {
            yi = 0;
            yt = 0.0;
        }
        // The last sample uses cell xsteps - 2 with t = 1, so the c2 and c4 reads stay in bounds,
        // e.g. xsteps 5 and xa 4 give xi 3 and xt 1.
        if (xi >= xsteps - 1) {
            xi = xsteps - 2;
            xt = 1.0;
        }
        if (yi >= ysteps - 1) {
            yi = ysteps - 2;
            yt = 1.0;
        }

        final int ix = xi + (yi * xsteps);

        final double c1 = data[ix];
        final double c2 = data[ix + 1];
        final double c3 = data[ix + xsteps];
        final double c4 = data[ix + 1 + xsteps];

        // Check how much error is possible and how much we can afford. If too much, use original
        // method instead
        if (Math.abs(c1 - c4) > maxError) {
            // Only corner c1 is compared with the diagonal corner c4; a larger spread than
            // maxError uses the exact function.
            return function2d.getValue(x, y);
        } else {
            // Bilinear: interpolates along x on both rows, then along y between the results.
            return interpolator.interpolate(yt, interpolator.interpolate(xt, c1, c2), interpolator.interpolate(xt, c3, c4));
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.landetia.fire.server.rpg.math.PartialFunction2d#isValidPoint(double, double)
     */
    @Override
    public boolean isValidPoint(final double x, final double y) {
        // Bounds are inclusive on all sides.
        return x >= x1 && x <= x2 && y >= y1 && y <= y2;
    }

    /**
     * Get the area in which the interpolator is valid.
     *
     * @return sorted bounds of the interpolated area
     */
    public BoundingBox getValidBoundingBox() {
        return new BoundingBox(x1, y1, x2, y2);
    }
}
