package com.landetia.platform.core.shared.dto;

import java.io.Serializable;

/**
 * A point in a plane: x, y. Base of map points ({@link GeoPoint}, {@link LonLat}) and
 * {@link Pixel}s.
 */
public class Point2d implements Serializable {
    private double x;
    private double y;

    protected Point2d() {
    }

    public Point2d(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Point2d(Point2d point) {
        this(point.getX(), point.getY());
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * x rounded to the nearest integer.
     */
    public int getXInt() {
        return (int) Math.round(x);
    }

    public int getYInt() {
        return (int) Math.round(y);
    }

    /**
     * Both coordinates are finite numbers.
     */
    public boolean isValid() {
        return !Double.isNaN(x) && !Double.isNaN(y) && !Double.isInfinite(x) && !Double.isInfinite(y);
    }

    /**
     * Euclidean distance.
     */
    public double distanceTo(Point2d other) {
        double dx = other.getX() - x;
        double dy = other.getY() - y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * The other point is at most the given distance away.
     */
    public boolean isNear(Point2d other, double distance) {
        return distanceTo(other) <= distance;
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
        return getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1) + "[" + x + ", " + y + "]";
    }
}
