package com.landetia.wx.localization.shared.datavalue;

/**
 * Shows the values of one data type.
 */
public interface DataValueFormatter {

    /**
     * The string key of the unit values are shown in.
     */
    String getSymbolForUnit();
}
