/*
 * Holds three doubles, start, center and stop, which the public constructor sets and which are
 * only read afterwards. Equality and hashing both work on the exact bit patterns of the values, so
 * they agree with each other.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;

/**
 * Represents a numeric interval with a specific start, center, and stop.
 */
public class Interval implements Serializable {
    private double start;

    private double center;

    private double stop;

    /**
     * No ordering is checked: the values are stored as given, so start may be greater than stop.
     */
    public Interval(double start, double center, double stop) {
        this.start = start;
        this.center = center;
        this.stop = stop;
    }

    /**
     * Leaves all three values at 0.0; only subclasses and classes in this package can call it.
     */
    protected Interval() {
    }

    public double getStart() {
        return start;
    }

    public double getCenter() {
        return center;
    }

    public double getStop() {
        return stop;
    }

    @Override
    public String toString() {
        return "Interval{" +
                "start=" + start +
                ", center=" + center +
                ", stop=" + stop +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Interval interval = (Interval) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals in line with hashCode.
        if (Double.compare(interval.center, center) != 0) return false;
        if (Double.compare(interval.start, start) != 0) return false;
        return Double.compare(interval.stop, stop) == 0;

    }

    @Override
    public int hashCode() {
        long temp;
        temp = Double.doubleToLongBits(start);
        // Each double's 64 bits are folded by XOR of the high and low halves, then combined with
        // factor 31; e.g. 0.0 folds to 0 and -0.0 to 0x80000000.
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(center);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(stop);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
