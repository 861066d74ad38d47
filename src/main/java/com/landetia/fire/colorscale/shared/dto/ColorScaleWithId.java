/*
 * Immutables value binding a color scale to its identifier; both attributes are required.
 */
package com.landetia.fire.colorscale.shared.dto;

import java.io.Serializable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface ColorScaleWithId extends Serializable {

    ColorScaleId getId();

    ColorScale getColorScale();

}
