/*
 * Accumulates the smallest box holding every point passed in, and refuses to build until at least
 * one point has been added.
 */
package com.landetia.fire.server.rpg.reprojection;

import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;

/**
 * Grows a bounding box to hold every point given to {@link #updateBounds(GeoPoint)}.
 */
public class BoundingBoxBuilder {

    /**
     * The infinite starts let the first point set all four bounds. Points (1, 5) and (3, 2) then
     * give minX 1, minY 2, maxX 3 and maxY 5.
     */
    private double minX = Double.POSITIVE_INFINITY;
    private double minY = Double.POSITIVE_INFINITY;
    private double maxX = Double.NEGATIVE_INFINITY;
    private double maxY = Double.NEGATIVE_INFINITY;

    public BoundingBoxBuilder updateBounds(GeoPoint point) {
        minX = Math.min(minX, point.getX());
        minY = Math.min(minY, point.getY());
        maxX = Math.max(maxX, point.getX());
        maxY = Math.max(maxY, point.getY());
        return this;
    }

    public BoundingBox build() {
        if (minX > maxX) {
            throw new IllegalStateException("No points given for the bounding box");
        }
        return new BoundingBox(minX, minY, maxX, maxY);
    }
}
