package com.landetia.fire.colorscale.shared.dto;

import java.io.Serializable;

import org.immutables.value.Value;

/**
 * Immutables value pairing a DataType with a units string; units default to NO_UNIT when the
 * builder leaves them unset.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public abstract class ColorScaleDataType implements Serializable {

    public static final String NO_UNIT = "NO_UNIT";

    public abstract DataType getDataType();

    @Value.Default
    public String getUnits() {
        return NO_UNIT;
    }

}
