package com.landetia.fire.server.rpg;

/**
 * Holds max height on top and min height on bottom side of raster image. Used for translation between pixel indices and
 * actual heights.
 */
public final class PixelToHeight {
    private final int rasterHeight;
    private final double minHeight;
    private final double maxHeight;

    public PixelToHeight(int rasterHeight, double minHeight, double maxHeight) {
        this.rasterHeight = rasterHeight;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
    }

    /**
     * Returns 'index' of pixel based on input 'height'.
     */
    public double getPixelAt(double height) {
        // Pixel 0 is maxHeight and pixel rasterHeight-1 is minHeight. With 101 rows over 0..10000,
        // height 2500 gives pixel 75.
        return (height - maxHeight) / (minHeight - maxHeight) * (rasterHeight - 1);
    }

    /**
     * Returns actual 'height' based on input 'pixel' index.
     */
    public double getHeightAt(double pixel) {
        // This is the inverse of getPixelAt, so pixel 75 gives 2500. rasterHeight 1 yields NaN or
        // infinity, not an exception.
        return maxHeight + (pixel / (rasterHeight - 1)) * (minHeight - maxHeight);
    }

    /**
     * Gets raster image's height.
     */
    public int getRasterHeight() {
        return rasterHeight;
    }
}
