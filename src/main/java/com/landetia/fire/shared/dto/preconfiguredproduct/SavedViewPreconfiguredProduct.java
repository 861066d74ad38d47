package com.landetia.fire.shared.dto.preconfiguredproduct;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

/**
 * Immutables generates ImmutableSavedViewPreconfiguredProduct, and Jackson writes and reads
 * through it, so deserialized JSON always yields the immutable implementation.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutableSavedViewPreconfiguredProduct.class)
@JsonDeserialize(as = ImmutableSavedViewPreconfiguredProduct.class)
public interface SavedViewPreconfiguredProduct extends PreconfiguredProduct {

    @NotNull
    Long getSavedViewId();

    /**
     * Index of the product to be set on layer piled up under other layers defined by Saved View.
     * 0 means top of the stack.
     * @return the index of the product where to add the preconfigured product's layer
     */
    @NotNull
    int getLayerIndex();

    @Nullable
    ColorScaleId getColorScaleId();

    /**
     * If filter options are not available for product, this should be null
     */
    @Nullable
    PreconfiguredProductLightningOptions getLightningOptions();
}
