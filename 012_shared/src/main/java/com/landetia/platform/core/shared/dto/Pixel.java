package com.landetia.platform.core.shared.dto;

import java.io.Serializable;

/**
 * A position in pixels on an image or the screen, x to the right, y down.
 */
public class Pixel implements Serializable {
    private double x;
    private double y;

    private Pixel() {
    }

    public Pixel(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Pixel other = (Pixel) o;
        return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(x) * 31 + Double.doubleToLongBits(y);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "Pixel[" + x + ", " + y + "]";
    }
}
