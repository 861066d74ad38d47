/*
 * Immutable, Jackson-serializable image key made of a pregen product key plus the raster shape
 * from HasRasterShape. Unlike PregenRasterProductImageKey, it has no SRS, color scale ID or
 * base-product flag.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutablePregenBoundedProductImageKey.class)
@JsonDeserialize(as = ImmutablePregenBoundedProductImageKey.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface PregenBoundedProductImageKey extends ProductImageKey, HasRasterShape {
  PregenProductKey getProductKey();
}
