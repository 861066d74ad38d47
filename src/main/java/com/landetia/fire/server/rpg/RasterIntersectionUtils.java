/*
 * Clips a georeferenced raster to the part that overlaps another box, and returns the pixel
 * offset, the new size and the new box. getIntersectedRaster first intersects the two boxes in map
 * coordinates with getIntersectedBoundingBox. It then maps the clipped corners into pixel space
 * with a RasterCoordinateTransformer, snaps them outward to whole pixel edges and maps them back,
 * so the returned box lines up with pixel borders.
 */
package com.landetia.fire.server.rpg;

import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.projections.shared.RasterCoordinateTransformer;

/**
 * Utility class to intersect rasters with bounding boxes.
 */
public final class RasterIntersectionUtils {

    /**
     * Throwing here blocks instances even when the constructor is reached through reflection.
     */
    private RasterIntersectionUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Trim the raster to the part covered by the inner box, or null if nothing remains.
     */
    public static IntersectedRaster getIntersectedRaster(BoundingBox rasterBox, RasterSize rasterSize,
            BoundingBox innerBox) {
        final RasterCoordinateTransformer rct = new RasterCoordinateTransformer(rasterBox, rasterSize);
        final BoundingBox intersectBox = getIntersectedBoundingBox(rasterBox, innerBox);
        if (intersectBox == null) {
            return null;
        }
        final Pixel intersectedLL = rct.inverseTransform(intersectBox.getLowerLeft());
        final Pixel intersectedUR = rct.inverseTransform(intersectBox.getUpperRight());
        final int x1 = (int) Math.max(0, Math.floor(intersectedLL.getX() + 0.5));
        // The lower-left y is the larger row edge, so it is rounded up and capped at the height,
        // while y2 is rounded down and floored at 0.
        final int y1 = (int) Math.min(rasterSize.getHeight(), Math.ceil(intersectedLL.getY() + 0.5));
        final int x2 = (int) Math.min(rasterSize.getWidth(), Math.ceil(intersectedUR.getX() + 0.5));
        final int y2 = (int) Math.max(0, Math.floor(intersectedUR.getY() + 0.5));
        // The clamping can leave no pixels, for example when the overlap lies outside the pixel
        // grid.
        if (x2 - x1 <= 0 || y1 - y2 <= 0) {
            return null;
        }
        final BoundingBox newBoundingBox = new BoundingBox(rct.transform(new Pixel(x1 - 0.5, y1 - 0.5)),
            rct.transform(new Pixel(x2 - 0.5, y2 - 0.5)));
        final RasterSize newRasterSize = new RasterSize(x2 - x1, y1 - y2);
        // The offset is column x1 and the top row y2.
        return new IntersectedRaster(x1, y2, newRasterSize, newBoundingBox);
    }

    /**
     * Get the intersection of two bounding boxes, or null if they do not overlap.
     */
    public static BoundingBox getIntersectedBoundingBox(BoundingBox boundingBox, BoundingBox innerBox) {
        final GeoPoint oll = boundingBox.getLowerLeft();
        final GeoPoint our = boundingBox.getUpperRight();
        final GeoPoint ill = innerBox.getLowerLeft();
        final GeoPoint iur = innerBox.getUpperRight();
        // Each box's corners are sorted first, so a box given with its corners swapped still
        // intersects correctly.
        double ox1 = Math.min(oll.getX(), our.getX());
        double ox2 = Math.max(oll.getX(), our.getX());
        double oy1 = Math.min(oll.getY(), our.getY());
        double oy2 = Math.max(oll.getY(), our.getY());
        double ix1 = Math.min(ill.getX(), iur.getX());
        double ix2 = Math.max(ill.getX(), iur.getX());
        double iy1 = Math.min(ill.getY(), iur.getY());
        double iy2 = Math.max(ill.getY(), iur.getY());
        // The comparisons use >= and <=, so boxes that only touch along an edge count as not
        // overlapping.
        if (ix1 >= ox2 || ix2 <= ox1 || iy1 >= oy2 || iy2 <= oy1) {
            return null;
        }
        final double x1 = Math.max(ox1, ix1);
        final double y1 = Math.max(oy1, iy1);
        final double x2 = Math.min(ox2, ix2);
        final double y2 = Math.min(oy2, iy2);
        return new BoundingBox(x1, y1, x2, y2);
    }
}
