package com.landetia.wx.localization.shared.datavalue;

/**
 * Converts a value from the standard unit to the unit shown.
 */
public interface UnitConverter {

    double convertStandardToLocal(double value);

    double convertLocalToStandard(double value);
}
