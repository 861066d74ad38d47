package com.landetia.wx.forminput.client;

/** Accepts numbers from min to max, both included. */
public class DoubleRangeValidator {

    private final double min;
    private final double max;

    public DoubleRangeValidator(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public boolean isValid(double value) {
        return value >= min && value <= max;
    }
}
