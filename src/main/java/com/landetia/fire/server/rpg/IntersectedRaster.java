/*
 * Immutable value that pairs a start position (startX, startY) with a RasterSize and a
 * BoundingBox. All four are set once in the constructor and are afterwards only read, through the
 * getters and toString.
 */
package com.landetia.fire.server.rpg;

import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.RasterSize;

public final class IntersectedRaster {

    private final int startX;
    private final int startY;
    private final RasterSize rasterSize;
    private final BoundingBox boundingBox;

    /**
     * References are stored as given, with no null checks or copying, so the object stays
     * unchanged only as far as the RasterSize and BoundingBox it holds are themselves immutable.
     */
    public IntersectedRaster(int startX, int startY, RasterSize rasterSize, BoundingBox boundingBox) {
        this.startX = startX;
        this.startY = startY;
        this.rasterSize = rasterSize;
        this.boundingBox = boundingBox;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public RasterSize getRasterSize() {
        return rasterSize;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    @Override
    public String toString() {
        return "IntersectedRaster{" +
                "startX=" + startX +
                ", startY=" + startY +
                ", rasterSize=" + rasterSize +
                ", boundingBox=" + boundingBox +
                '}';
    }
}
