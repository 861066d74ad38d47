/*
 * Maps pixel positions in one raster shape onto pixel positions in another through a scale and a
 * shift on each axis. Positions are measured from pixel centres, counting from the lower-left
 * corner of each bounding box. The no-argument form is the identity, and inverseTransform undoes
 * transform.
 */
package com.landetia.fire.shared.dto;

import com.landetia.platform.core.shared.dto.Point2d;
import com.landetia.platform.projections.shared.CoordinateTransformer;

public class RasterShapeTransformer implements CoordinateTransformer<Point2d, Point2d> {

    private Point2d scale;

    private Point2d shift;

    public RasterShapeTransformer() {
        scale = new Point2d(1,1);
        shift = new Point2d(0,0);
    }

    /**
     * Creates a rastershape transformer that transforms between different raster shapes
     */
    public RasterShapeTransformer( RasterShape from, RasterShape to) {

        double fromWidthPixels = from.getRasterSize().getWidth();
        double fromHeightPixels = from.getRasterSize().getHeight();
        double fromWidth = from.getBoundingBox().getWidth();
        double fromHeight = from.getBoundingBox().getHeight();
        double fromWidthPerPixel = fromWidth / fromWidthPixels;
        double fromHeightPerPixel = fromHeight / fromHeightPixels;
        double fromLowerLeftX = from.getBoundingBox().getLowerLeft().getX();
        double fromLowerLeftY = from.getBoundingBox().getLowerLeft().getY();

        double toWidthPixels = to.getRasterSize().getWidth();
        double toHeightPixels = to.getRasterSize().getHeight();
        double toWidth = to.getBoundingBox().getWidth();
        double toHeight = to.getBoundingBox().getHeight();
        double toWidthPerPixel = toWidth / toWidthPixels;
        double toHeightPerPixel = toHeight / toHeightPixels;
        double toLowerLeftX = to.getBoundingBox().getLowerLeft().getX();
        double toLowerLeftY = to.getBoundingBox().getLowerLeft().getY();

        // Take a source box 100 wide over 10 pixels (10 units per pixel) and a target box 100 wide
        // over 20 pixels (5 per pixel). Then scale x is 10 / 5 = 2. With both lower-left x at 0,
        // pixel 0's centres lie at 5 and 2.5, so shift x is (5 - 2.5) / 5 = 0.5. Source pixel 0
        // thus maps to target position 0.5.
        scale = new Point2d(fromWidthPerPixel / toWidthPerPixel, fromHeightPerPixel / toHeightPerPixel);
        shift = new Point2d(
                (fromLowerLeftX+fromWidthPerPixel/2 - (toLowerLeftX+toWidthPerPixel/2))/toWidthPerPixel,
                (fromLowerLeftY+fromHeightPerPixel/2 - (toLowerLeftY+toHeightPerPixel/2))/toHeightPerPixel);
    }

    public Point2d transform( Point2d point ) {

        Point2d newPoint = new Point2d(
                point.getX() * scale.getX() + shift.getX(),
                point.getY() * scale.getY() + shift.getY()
        );
        return newPoint;
    }

    /**
     * Solves transform for its input on each axis by subtracting the shift and then dividing by
     * the scale.
     */
    public Point2d inverseTransform( Point2d point ) {

        Point2d newPoint = new Point2d(
                (point.getX() - shift.getX()) / scale.getX(),
                (point.getY() - shift.getY()) / scale.getY()
        );
        return newPoint;
    }
}
