package com.landetia.wx.forminput.client;

/** Accepts integers from min to max, both included. */
public class IntegerRangeValidator extends IntegerValidator {

    private final int min;
    private final int max;

    public IntegerRangeValidator(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean isValid(int value) {
        return value >= min && value <= max;
    }
}
