package com.landetia.wx.localization.shared.dto;

import java.io.Serializable;

/**
 * A display unit: a value in the standard unit shows as {@code value * multiplier + offset}, followed by the
 * string whose key is symbol.
 */
public class GenericUnit implements Serializable {

    private static final long serialVersionUID = 1L;

    private double multiplier;

    private double offset;

    private String symbol;

    protected GenericUnit() {
    }

    public GenericUnit(double multiplier, double offset, String symbol) {
        this.multiplier = multiplier;
        this.offset = offset;
        this.symbol = symbol;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public double getOffset() {
        return offset;
    }

    public String getUnitSymbol() {
        return symbol;
    }
}
