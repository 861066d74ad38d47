/*
 * Turns an int or a string into an EnumValue by handing it to LtzClass.from or LtzClass.valueOf.
 */
package com.landetia.fire.colorscale.shared.dto;

import com.landetia.fire.core.shared.dto.EnumValue;
import com.landetia.fire.core.shared.dto.LtzClass;

public class LtzClassEncoder implements EnumEncoder
{
    @Override
    public EnumValue fromInt(int i)
    {
        return LtzClass.from(i);
    }

    @Override
    public EnumValue fromString(String s)
    {
        return LtzClass.valueOf(s);
    }
}
