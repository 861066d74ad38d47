package com.landetia.platform.core.shared.dto;

import java.io.Serializable;

/**
 * A point in a plane.
 */
public class Point2d implements Serializable {
    private double x;
    private double y;

    private Point2d() {
    }

    public Point2d(double x, double y) {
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
        Point2d other = (Point2d) o;
        return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(x) * 31 + Double.doubleToLongBits(y);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "Point2d[" + x + ", " + y + "]";
    }
}
