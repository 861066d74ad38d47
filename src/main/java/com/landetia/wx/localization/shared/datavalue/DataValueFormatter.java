package com.landetia.wx.localization.shared.datavalue;

/**
 * Shows the values of one data type.
 */
public interface DataValueFormatter extends UnitConverter {

    /**
     * The value as shown to the user.
     */
    String format(double value);

    /**
     * The value as shown to the user, followed by its unit.
     */
    String formatWithUnit(double value);

    /**
     * The unit values are shown in, as shown to the user.
     */
    String getUnit();

    /**
     * The unit values are shown in.
     */
    String getSymbolForUnit();
}
