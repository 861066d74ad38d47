package com.landetia.fire.server.rpg.math;

import com.landetia.fire.shared.util.InterpolationUtils;
import com.landetia.fire.shared.util.Interpolator;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.RasterSize;

/**
 * Interpolated sample grid of a 2D function that produces only one row at a
 * time (conserves memory)
 */
public final class Function2dInterpolatedGrid {

    /**
     * Samples are stored row-major, gridWidth per row; each sample stands for skip pixels in each
     * direction.
     */
    private final double[] data;

    private final int    skip;
    private final int    xsize, ysize;
    private final int    gridWidth, gridHeight;

    private final double x1, y1;
    private final double xstep, ystep;

    /**
     * Interpolation method
     */
    private final Interpolator interpolator;

    /**
     * Creates a linear interpolation grid from given function2d
     *
     * @param boundingBox describes area of image in world coordinates
     * @param rasterSize size of image
     * @param skip sample grid size
     * @param function2d image value source for samples
     */
    public Function2dInterpolatedGrid(final BoundingBox boundingBox, final RasterSize rasterSize,
                               final int skip, final Function2d function2d) {
        this(boundingBox, rasterSize, skip, function2d, InterpolationUtils.LINEAR_INTERPOLATOR);
    }

    /**
     * Creates an interpolation grid from given function2d
     *
     * @param boundingBox describes area of image in world coordinates
     * @param rasterSize size of image
     * @param skip sample grid size
     * @param function2d image value source for samples
     * @param interpolator interpolator to use
     */
    public Function2dInterpolatedGrid(final BoundingBox boundingBox, final RasterSize rasterSize
            , final int skip, final Function2d function2d, final Interpolator interpolator) {

        final double x1 = boundingBox.getLowerLeft().getX();
        final double x2 = boundingBox.getUpperRight().getX();
        // y1 is taken from the upper edge, so grid row 0 is the top of the image and ystep is
        // negative when the upper Y exceeds the lower Y.
        final double y1 = boundingBox.getUpperRight().getY();
        final double y2 = boundingBox.getLowerLeft().getY();

        final int xsize = rasterSize.getWidth();
        final int ysize = rasterSize.getHeight();

        this.interpolator = interpolator;

        // Samples sit at pixel centres, e.g. x from 0 to 100 over 50 pixels puts the first sample
        // at 1.
        this.x1 = x1 + ((x2-x1) / xsize) * 0.5;
        this.y1 = y1 + ((y2-y1) / ysize) * 0.5;

        this.skip = skip;
        this.xsize = xsize;
        this.ysize = ysize;
        // The extra columns and rows give getRow a neighbour beyond the last pixel, including for
        // rowIndex equal to ysize and sizes that are not multiples of skip.
        this.gridWidth = (xsize / skip) + 2;
        this.gridHeight = (ysize / skip) + 3;


        // World distance between samples, e.g. width 100 over 50 pixels with skip 4 gives 8.
        this.xstep = (x2 - x1) / xsize * skip;
        this.ystep = (y2 - y1) / ysize * skip;

        this.data = new double[gridHeight * gridWidth];

        // With no function the samples stay zero, so multiInitialize can fill them.
        if (function2d != null) {
            for (int yi = 0; yi < gridHeight; yi++) {
                for (int xi = 0; xi < gridWidth; xi++) {
                    data[xi + (yi * gridWidth)] = function2d.getValue(this.x1 + xstep * xi, this.y1 + ystep * yi);
                }
            }
        }
    }

    /**
     * Create new double array with the width of the image
     *
     * @return new double[] of length xsize
     */
    public double[] makeRow() {
        return new double[xsize];
    }

    /**
     * Get the x-coordinate of the first grid point
     *
     * @return the x-coordinate of the first grid point
     */
    public double getX1() {
        return x1;
    }

    /**
     * get the y-coordinate of the first grid point
     *
     * @return the y-coordinate of the first grid point
     */
    public double getY1() {
        return y1;
    }

     /**
     * get the x-coordinate of the last grid point
     *
     * @return the x-coordinate of the last grid point
     */
    public double getX2() {
        return x1 + xstep * (gridWidth - 1);
    }

    /**
     * get the y-coordinate of the last grid point
     *
     * @return the y-coordinate of the last grid point
     */
    public double getY2() {
        return y1 + ystep * (gridHeight - 1);
    }


    /**
     * Initialize several grids with values from a single function2dx.getValue()
     * call per grid point.
     *
     * @param grids
     *            Grids to fill. The sample points are taken from the first
     *            grid; value[i] of the function result goes to grids[i].
     * @param function2dx
     *            Multi-value data producing function. Its result must have
     *            at least grids.length values.
     */
    public static void multiInitialize(final Function2dInterpolatedGrid[] grids, final Function2dx function2dx) {

        // Sample positions come from the first grid only, so all grids must share its box, size
        // and skip, and each value array needs at least grids.length entries.
        final Function2dInterpolatedGrid g = grids[0];

        for (int yi = 0; yi < g.gridHeight; yi++) {
            for (int xi = 0; xi < g.gridWidth; xi++) {
                final double[] value = function2dx.getValue(g.x1 + g.xstep * xi,
                        g.y1 + g.ystep * yi);

                for (int i = 0; i < grids.length; i++) {
                    grids[i].data[xi + (yi * g.gridWidth)] = value[i];
                }
            }
        }
    }

    /**
     * Fill the given array with the interpolated values of the given row.
     * @param row array to put data in
     * @param rowIndex index of the row to be got
     */
    public void getRow(final double[] row, final int rowIndex) {

        // rowIndex equal to ysize is accepted; the extra grid rows cover it.
        if (rowIndex < 0 || rowIndex > ysize)
            throw new IllegalArgumentException();

        int ii;

        // Sample row and fraction within it, e.g. skip 4 and row 6 give yi 1 and yt 0.5.
        final int yi = rowIndex / skip;
        final double yt = ((double) rowIndex / skip) - yi;
        ii = yi * gridWidth;
        int start = 0;
        for (int i = 0; i < gridWidth; i++) {

            // Interpolates vertically first between adjacent sample rows in two neighbouring
            // columns, then fills the span horizontally.
            final double v1 = interpolator.interpolate(yt, data[ii], data[ii + gridWidth]);
            final double v2 = interpolator.interpolate(yt, data[1 + ii], data[1 + ii + gridWidth]);


            // Each pass fills skip pixels from start between column values v1 and v2.
            interpolator.interpolateArray(v1, v2, row, start, this.skip);

            start += this.skip;
            ii += 1;
        }

    }

    /**
     * Get the width of the viewport/image.
     *
     * @return width in pixels of the image.
     */
    public int getXSize() {
        return xsize;
    }

     /**
     * Get the height of the viewport/image.
     *
     * @return height in pixels of the image.
     */
    public int getYSize() {
        return ysize;
    }

    /**
     * Get the number of samples in the grid.
     *
     * @return amount of Doubles in the grid
     */
    public int getGridSize() {
        return data.length;
    }

}
