/*
 * Identifies the rendered image of one live scan by scan, colour scale, base-product flag and
 * options, as an immutable value.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;

import org.immutables.value.Value;

@JsonSerialize(
    as = ImmutableLiveProductImageKey.class
)
@JsonDeserialize(
    as = ImmutableLiveProductImageKey.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface LiveProductImageKey extends ProductImageKey {
    ScanKey getScanKey();

    ColorScaleId getColorScaleId();

    boolean isBaseProduct();

    /**
     * Declared as the LiveOptions supertype; subtypes such as the raster key narrow it to a more
     * specific options type.
     */
    LiveOptions getOptions();
}
