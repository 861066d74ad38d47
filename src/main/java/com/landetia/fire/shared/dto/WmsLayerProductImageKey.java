/*
 * Image key for a WMS layer product: joins the product image key and raster shape contracts with a
 * layer selection, and binds to JSON through the generated immutable class.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableWmsLayerProductImageKey.class)
@JsonDeserialize(as = ImmutableWmsLayerProductImageKey.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface WmsLayerProductImageKey extends ProductImageKey, HasRasterShape
{
    WmsLayerProductSelection getProductSelection();
}
