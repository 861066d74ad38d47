package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * The raster shape comes from HasRasterShape; the options are raster options.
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
    /**
     * A raster (map) product always has raster options.
     */
    @Override
    LiveRasterOptions getOptions();
}
