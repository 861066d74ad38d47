/*
 * Key for a live raster product image, made of the scan, the colour scale, whether it is a base
 * product, the raster options and the raster shape. Jackson binds it through the generated
 * immutable class.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableLiveRasterProductImageKey.class)
@JsonDeserialize(as = ImmutableLiveRasterProductImageKey.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface LiveRasterProductImageKey extends ProductImageKey, HasRasterShape {
	ScanKey getScanKey();

	ColorScaleId getColorScaleId();

	boolean isBaseProduct();

	LiveRasterOptions getOptions();
}
