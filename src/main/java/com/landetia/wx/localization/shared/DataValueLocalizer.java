package com.landetia.wx.localization.shared;

import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;

/**
 * Gives the formatter of each data type in one locale.
 */
public interface DataValueLocalizer {

    DataValueFormatter getDataValueFormatter(String typeName);
}
