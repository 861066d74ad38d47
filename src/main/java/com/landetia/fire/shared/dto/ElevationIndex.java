/*
 * Serializable value pairing an elevation angle in degrees with an integer index. Equality and
 * hashing use both fields, while ordering uses only the angle.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;

public final class ElevationIndex implements Serializable, Comparable<ElevationIndex> {

    private double elevationDeg;

    private int index;

    /**
     * Leaves both fields at zero; being private, it can be called only from this class or by
     * reflection.
     */
    private ElevationIndex() {
    }

    public ElevationIndex(double elevationDeg, int index) {
        this.elevationDeg = elevationDeg;
        this.index = index;
    }

    public double getElevationDeg() {
        return elevationDeg;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return "ElevationIndex{" +
                "index=" + index +
                ", elevationDeg=" + elevationDeg +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ElevationIndex that = (ElevationIndex) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the ==
        // operator.
        if (Double.compare(that.elevationDeg, elevationDeg) != 0) {
            return false;
        }
        if (index != that.index) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit pattern of the angle into 32 bits by xoring its two halves, the same
        // scheme Double.hashCode uses, then mixes in the index.
        long temp = Double.doubleToLongBits(elevationDeg);
        int result = (int) (temp ^ (temp >>> 32));
        result = 31 * result + index;
        return result;
    }

    @Override
    public int compareTo(ElevationIndex otherElevationIndex) {
        // Orders by angle alone: 0.5 against 1.5 gives -1. Two values at the same angle with
        // different indexes give 0 even though equals returns false. NaN compares as 0 against
        // anything because both < and > are false.
        if (this.elevationDeg < otherElevationIndex.elevationDeg) {
            return -1;
        }
        if (this.elevationDeg > otherElevationIndex.elevationDeg) {
            return 1;
        }
        return 0;

    }
}
