/*
 * Wraps one double as a data value whose equality and hash both follow its bits, keeping them
 * consistent for hash maps.
 */
package com.landetia.fire.core.shared.dto;

/**
 * A numeric data value in the unit of its data type.
 */
public class ScalarValue implements DataValue {
    private double value;

    private ScalarValue() {
    }

    public ScalarValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Double.compare makes NaN equal NaN, but 0.0 unequal to -0.0.
        return o instanceof ScalarValue && Double.compare(((ScalarValue) o).value, value) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(value);
        // XOR of high and low halves folds 64 bits into 32.
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
