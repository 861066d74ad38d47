/*
 * Holds a lon/lat center and a radius, and compares and hashes on both. equals and hashCode call
 * the center directly, so it must be non-null.
 */
package com.landetia.fire.shared.dto.protectedarea;

import com.landetia.platform.core.shared.dto.LonLat;

import java.io.Serializable;

/**
 * A circle on the earth: center (lon/lat) and radius in meters.
 */
public class Circle implements Serializable {
    private LonLat center;
    private double radius;

    /**
     * Leaves the center null, so hashCode, and equals when the radii match, throw
     * NullPointerException on such an instance.
     */
    private Circle() {
    }

    public Circle(LonLat center, double radius) {
        this.center = center;
        this.radius = radius;
    }

    public LonLat getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Circle)) return false;
        Circle circle = (Circle) o;
        // Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0. This agrees with
        // the bit-based hash below.
        return Double.compare(circle.radius, radius) == 0 && center.equals(circle.center);
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(radius);
        return 31 * center.hashCode() + (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "Circle{center=" + center + ", radius=" + radius + '}';
    }
}
