package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * The raster shape comes from HasRasterShape; this type adds no members of its own.
 */
@JsonSerialize(
    as = ImmutableLiveRasterProductImageKey.class
)
@JsonDeserialize(
    as = ImmutableLiveRasterProductImageKey.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface LiveRasterProductImageKey extends LiveProductImageKey, HasRasterShape {
}
