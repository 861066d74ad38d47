/*
 * Marks an image key for lightning time-span layers; it adds no attributes to
 * VolatileProductImageKey and exists so Jackson and Immutables produce a distinct concrete type.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(
    as = ImmutableLightningTimeSpanLayerKey.class
)
@JsonDeserialize(
    as = ImmutableLightningTimeSpanLayerKey.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface LightningTimeSpanLayerKey extends VolatileProductImageKey {
    
}
