/*
 * Immutable, Jackson-serializable image key that combines all of PregenProductImageKey with the
 * raster shape from HasRasterShape. From PregenProductImageKey it takes the product key, SRS,
 * color scale ID and base-product flag.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutablePregenRasterProductImageKey.class)
@JsonDeserialize(as = ImmutablePregenRasterProductImageKey.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface PregenRasterProductImageKey extends PregenProductImageKey, HasRasterShape {}
