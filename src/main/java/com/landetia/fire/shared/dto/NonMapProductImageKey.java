/*
 * Immutable image key that identifies a product image by its pregen product key and raster size.
 */
package com.landetia.fire.shared.dto;

import com.landetia.platform.core.shared.dto.RasterSize;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface NonMapProductImageKey extends ProductImageKey {
  PregenProductKey getProductKey();

  RasterSize getSize();
}
