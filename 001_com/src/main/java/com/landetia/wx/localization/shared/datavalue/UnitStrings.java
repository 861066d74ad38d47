package com.landetia.wx.localization.shared.datavalue;

import com.landetia.wx.localization.StringBundle;

/**
 * Strings of the units values are shown in, looked up by the unit's symbol through {@link #get(String)}.
 */
public interface UnitStrings extends StringBundle {

    @Default("-")
    String missing();
}
