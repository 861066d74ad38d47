/*
 * Holds one loaded image product as public mutable fields: the image and its info, the DOM image
 * element, colour scale and special data. getRenderer returns a new ImageProductRenderer on each
 * call. isFutureProduct reports the field set by whoever fills the object, unlike MvfProductData,
 * which always returns false.
 */
package com.landetia.fire.client.map.animation;

import com.google.gwt.dom.client.ImageElement;
import com.landetia.fire.client.renderers.ImageProductRenderer;
import com.landetia.fire.client.renderers.ProductRenderer;
import com.landetia.fire.client.renderers.RenderableProductData;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.shared.dto.ProductImage;
import com.landetia.fire.shared.dto.ProductSpecificInfo;
import com.landetia.fire.shared.dto.SpecialProductData;

public final class ProductData implements RenderableProductData {

	public ProductImage             productImage;
	public ProductSpecificInfo      productInfo;
	public ImageElement             imageElement;
	public ColorScaleWithId         colorScale;
	public SpecialProductData       specialData;
	/**
	 * Defaults to false until the code that fills this object sets it.
	 */
	public boolean                  isFutureProduct;

	@Override
	public String toString() {
		// Each field is printed through string concatenation, so null fields show as "null".
		return "ProductData{" +
				"productImage=" + productImage +
				", productInfo=" + productInfo +
				", imageElement=" + imageElement +
				", colorScale=" + colorScale +
				", specialData=" + specialData +
				", isFutureProduct=" + isFutureProduct +
				'}';
	}

	@Override
	public ProductRenderer getRenderer() {
		return new ImageProductRenderer();
	}

	@Override
	public boolean isFutureProduct() {
		return isFutureProduct;
	}
}
