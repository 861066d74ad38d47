package com.landetia.jx.core.time;

/**
 * Months of the year; {@link #getNum()} is 1-based (JAN = 1).
 */
public enum JxDateTimeMonth {
    JAN, FEB, MAR, APR, MAY, JUN, JUL, AUG, SEP, OCT, NOV, DEC;

    /**
     * The month by its 1-based number.
     */
    public static JxDateTimeMonth fromNum(int num) {
        if (num < 1 || num > 12) {
            throw new IllegalArgumentException("Month number out of range 1-12: " + num);
        }
        return values()[num - 1];
    }

    public int getNum() {
        return ordinal() + 1;
    }
}
