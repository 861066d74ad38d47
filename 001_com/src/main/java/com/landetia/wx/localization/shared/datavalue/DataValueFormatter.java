package com.landetia.wx.localization.shared.datavalue;

/**
 * Shows the values of one data type.
 */
public interface DataValueFormatter {

    /**
     * The value as shown to the user.
     */
    String format(double value);

    /**
     * The unit values are shown in.
     */
    String getSymbolForUnit();
}
