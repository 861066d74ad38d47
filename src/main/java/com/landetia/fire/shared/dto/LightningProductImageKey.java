/*
 * Identifies one rendered lightning product image by its time and raster shape plus its name,
 * task, product type, optional color scale and options, serialized through the generated immutable
 * class.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;

import javax.annotation.Nullable;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableLightningProductImageKey.class)
@JsonDeserialize(as = ImmutableLightningProductImageKey.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface LightningProductImageKey extends ProductImageKey, HasRasterShape {
    String getName();
    String getTask();
    String getProductType();
    /**
     * May be null, so callers must handle a key that carries no color scale.
     */
    @Nullable
    ColorScaleId getColorScaleId();
    LightningOptions getOptions();
}
