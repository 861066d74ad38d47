package com.landetia.platform.core.shared.dto;

import java.io.Serializable;

/**
 * Width and height of a raster in pixels.
 */
public class RasterSize implements Serializable {
    private int width;
    private int height;

    private RasterSize() {
    }

    public RasterSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Number of pixels.
     */
    public int getArea() {
        return width * height;
    }

    /**
     * The pixel (x, y) lies on the raster: 0 &lt;= x &lt; width and 0 &lt;= y &lt; height.
     */
    public boolean isInside(int x, int y) {
        return x >= 0 && x < width && y >= 0 && y < height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RasterSize)) {
            return false;
        }
        RasterSize other = (RasterSize) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
