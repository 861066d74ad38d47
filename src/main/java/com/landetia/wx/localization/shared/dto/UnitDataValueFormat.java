package com.landetia.wx.localization.shared.dto;

/**
 * Shows a value converted to a unit, with decimalAmount decimals (a negative amount: up to that many).
 */
public class UnitDataValueFormat extends DataValueFormat {

    private static final long serialVersionUID = 1L;

    private GenericUnit unit;

    private int decimalAmount;

    protected UnitDataValueFormat() {
    }

    public UnitDataValueFormat(GenericUnit unit, int decimalAmount) {
        this.unit = unit;
        this.decimalAmount = decimalAmount;
    }

    public GenericUnit getUnit() {
        return unit;
    }

    public int getDecimalAmount() {
        return decimalAmount;
    }
}
