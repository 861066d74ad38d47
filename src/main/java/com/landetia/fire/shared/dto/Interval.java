/*
 * Holds three doubles, start, center and stop, as a serializable value with value-based equality
 * and hashing; nothing checks that they are in order.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;

/**
 * Domain-specific class that holds the start, center and end values of Intervals
 */
public class Interval implements Serializable {

    private double start;
    private double center;
    private double stop;

    public Interval(final double start, final double center, final double stop){
        this.start = start;
        this.center = center;
        this.stop = stop;
    }

    /**
     * Leaves all three fields at 0.0, since the fields are not final and get no other default.
     */
    protected Interval(){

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

    /**
     * Uses Double.compare rather than ==, so NaN equals NaN, and 0.0 does not equal -0.0; hashCode
     * uses doubleToLongBits the same way, so equal intervals always hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Interval interval = (Interval) o;

        if (Double.compare(interval.center, center) != 0) {
            return false;
        }
        if (Double.compare(interval.start, start) != 0) {
            return false;
        }
        return Double.compare(interval.stop, stop) == 0;
    }

    /**
     * Folds each double's 64 bits into 32 by XOR of its high and low halves, then chains the
     * results with the factor 31 in start, center, stop order.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(start);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(center);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(stop);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
