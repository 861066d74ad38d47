package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.platform.core.shared.dto.Srs;

import org.immutables.value.Value;

/**
 * Identifies a rendered pregen product image by product, target SRS and color scale profile. It
 * also records whether the base or the scaled image is wanted.
 */
@JsonSerialize(as = ImmutablePregenProductImageKey.class)
@JsonDeserialize(as = ImmutablePregenProductImageKey.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface PregenProductImageKey extends ProductImageKey {

  PregenProductKey getProductKey();

  /** The SRS to which to reproject or simply return as-is. */
  Srs getSrs();

  /** The ID of a color scale profile (user color scale or default color scale). */
  ColorScaleId getColorScaleId();

  /** true if image is base product, else scaled */
  boolean isBaseProduct();
}
