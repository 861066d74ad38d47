package com.landetia.fire.colorscale.shared.dto;

import com.landetia.fire.core.shared.dto.EnumValue;
import com.landetia.platform.core.shared.dto.Color;

import java.io.Serializable;

import org.immutables.value.Value;

/**
 * Immutables value pairing one enumerated data value with the color it maps to; the generated
 * builder requires both.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface ColorScaleMapping extends Serializable {

    EnumValue getDataValue();

    Color getColor();
}
