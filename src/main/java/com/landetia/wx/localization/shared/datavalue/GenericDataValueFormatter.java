package com.landetia.wx.localization.shared.datavalue;

/**
 * Shows a value as it is, without a unit.
 */
public class GenericDataValueFormatter extends DataValueFormatterBase {

    @Override
    public String format(double value) {
        return Double.isNaN(value) ? getDetailMissingText() : String.valueOf(value);
    }
}
