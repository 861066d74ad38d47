/*
 * Marks the image key for lightning threat zone layers; it adds nothing to ProductImageKey, so it
 * exists as its own Jackson and Immutables type.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(
    as = ImmutableLtzLayerKey.class
)
@JsonDeserialize(
    as = ImmutableLtzLayerKey.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface LtzLayerKey extends ProductImageKey {
}
