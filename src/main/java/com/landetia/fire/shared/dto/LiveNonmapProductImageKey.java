/*
 * Marks the image key for live non-map products; it adds nothing to LiveProductImageKey, so
 * Jackson and Immutables get a distinct concrete type.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(
    as = ImmutableLiveNonmapProductImageKey.class
)
@JsonDeserialize(
    as = ImmutableLiveNonmapProductImageKey.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface LiveNonmapProductImageKey extends LiveProductImageKey {
}
