package com.landetia.fire.colorscale.shared.dto;

import com.landetia.fire.core.shared.dto.EnumValue;
import com.landetia.fire.core.shared.dto.HydroClass;

/**
 * EnumEncoder that delegates both conversions to HydroClass, integers through its from method and
 * strings through its valueOf.
 */
public class HydroClassEncoder implements EnumEncoder {
    @Override
    public EnumValue fromInt(int i) {
        return HydroClass.from(i);
    }

    @Override
    public EnumValue fromString(String s) {
        return HydroClass.valueOf(s);
    }
}
