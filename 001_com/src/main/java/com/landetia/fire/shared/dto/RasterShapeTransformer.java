/*
 * Maps pixel coordinates in one raster grid onto the pixel grid of another, lining up cell centres
 * through the world coordinates of each grid's bounding box. The two-shape constructor reduces
 * both grids to a per-axis scale and shift, transform applies them, and inverseTransform undoes
 * them; the no-argument constructor gives the identity mapping.
 */
package com.landetia.fire.shared.dto;

import com.landetia.platform.core.shared.dto.Point2d;
import com.landetia.platform.projections.shared.CoordinateTransformer;

public class RasterShapeTransformer implements CoordinateTransformer<Point2d, Point2d> {
    private Point2d scale;
    private Point2d shift;

    public RasterShapeTransformer() {
        this.scale = new Point2d(1, 1);
        this.shift = new Point2d(0, 0);
    }

    /**
     * Pixel i of the source grid is centred at fromLowerLeft + (i + 0.5) * fromPerPixel in world
     * units, and solving that for a target index gives i * scale + shift. Example: 100 px over
     * width 1000 and 200 px over width 1000, both starting at 0, give 10 and 5 units per pixel, so
     * scale is 2 and shift is (5 - 2.5) / 5 = 0.5, and source pixel 0 lands at target index 0.5.
     */
    public RasterShapeTransformer(RasterShape from, RasterShape to) {

        final double fromWidthPixels = from.getRasterSize().getWidth();
        final double fromHeightPixels = from.getRasterSize().getHeight();
        final double fromWidth = from.getBoundingBox().getWidth();
        final double fromHeight = from.getBoundingBox().getHeight();
        // A raster size of zero pixels makes these per-pixel sizes infinite or NaN instead of
        // throwing, and that carries into scale and shift.
        final double fromWidthPerPixel = fromWidth / fromWidthPixels;
        final double fromHeightPerPixel = fromHeight / fromHeightPixels;
        final double fromLowerLeftX = from.getBoundingBox().getLowerLeft().getX();
        final double fromLowerLeftY = from.getBoundingBox().getLowerLeft().getY();

        final double toWidthPixels = to.getRasterSize().getWidth();
        final double toHeightPixels = to.getRasterSize().getHeight();
        final double toWidth = to.getBoundingBox().getWidth();
        final double toHeight = to.getBoundingBox().getHeight();
        final double toWidthPerPixel = toWidth / toWidthPixels;
        final double toHeightPerPixel = toHeight / toHeightPixels;
        final double toLowerLeftX = to.getBoundingBox().getLowerLeft().getX();
        final double toLowerLeftY = to.getBoundingBox().getLowerLeft().getY();

        this.scale = new Point2d(
            fromWidthPerPixel / toWidthPerPixel,
            fromHeightPerPixel / toHeightPerPixel
        );

        this.shift = new Point2d(
            ((fromLowerLeftX + fromWidthPerPixel / 2) - (toLowerLeftX + toWidthPerPixel / 2)) / toWidthPerPixel,
            ((fromLowerLeftY + fromHeightPerPixel / 2) - (toLowerLeftY + toHeightPerPixel / 2)) / toHeightPerPixel
        );
    }

    @Override
    public Point2d transform(final Point2d point) {
       final Point2d newPoint = new Point2d(
           point.getX() * scale.getX() + shift.getX(),
           point.getY() * scale.getY() + shift.getY()
       );

       return newPoint;
    }

    @Override
    public Point2d inverseTransform(final Point2d point) {
        // Solves transform for its input, so transform followed by inverseTransform returns the
        // original point up to rounding.
        final Point2d newPoint = new Point2d(
            (point.getX() - shift.getX()) / scale.getX(),
            (point.getY() - shift.getY()) / scale.getY()
        );

        return newPoint;
    }

}
