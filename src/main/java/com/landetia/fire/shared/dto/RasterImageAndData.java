/*
 * Pairs a raster image with special product data, which is not checked for null; the pixel array
 * is shared with the source image.
 */
package com.landetia.fire.shared.dto;

public class RasterImageAndData extends RasterImage{

    private SpecialProductData specialProductData;

    public RasterImageAndData(RasterImage rasterImage, SpecialProductData specialProductData) {
        super(rasterImage);
        this.specialProductData = specialProductData;
    }

    public SpecialProductData getSpecialProductData() {
        return specialProductData;
    }
}
