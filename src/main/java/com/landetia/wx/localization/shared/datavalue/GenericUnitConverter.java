/*
 * Converts between the standard unit and a unit given by a multiplier and an offset; the second
 * method undoes the first.
 */
package com.landetia.wx.localization.shared.datavalue;

import com.landetia.wx.localization.shared.dto.GenericUnit;

/**
 * Converts with a {@link GenericUnit}: value * multiplier + offset.
 */
public class GenericUnitConverter implements UnitConverter {

    private final GenericUnit unit;

    public GenericUnitConverter(GenericUnit unit) {
        this.unit = unit;
    }

    @Override
    public double convertStandardToLocal(double value) {
        // With multiplier 1.8 and offset 32, 20 becomes 68.
        return value * unit.getMultiplier() + unit.getOffset();
    }

    @Override
    public double convertLocalToStandard(double value) {
        // With the same unit, 68 becomes (68 - 32) / 1.8 = 20; a zero multiplier gives an infinite
        // or NaN result.
        return (value - unit.getOffset()) / unit.getMultiplier();
    }
}
