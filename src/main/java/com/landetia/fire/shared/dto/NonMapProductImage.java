/*
 * Holds a product image as encoded text, together with its product key, raster size,
 * product-specific info and an optional color scale. Callers set fields on a Builder and call
 * build, which hands the builder to the public constructor. The constructor copies the fields and
 * then validates that the key, size, string array and info are not null. The image text is stored
 * as several strings and combined by DtoUtils.joinStrings each time getBase64String is called.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.shared.util.DtoUtils;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.util.ValidatorUtils;

import java.io.Serializable;

public class NonMapProductImage implements Serializable {
  private ProductKey productKey;
  private RasterSize rasterSize;
  /**
   * The array reference from the builder is kept as given, not copied, so later changes to that
   * array show up in getBase64String.
   */
  private String[] base64Strings;
  private ProductSpecificInfo productSpecificInfo;
  /**
   * The constructor does not validate this field, so it may be null.
   */
  private ColorScaleWithId colorScale;

  /** GWT serialization requires a no-arg constructor. */
  private NonMapProductImage() {}

  public NonMapProductImage(final Builder builder) {
    productKey = builder.productKey;
    rasterSize = builder.rasterSize;
    base64Strings = builder.base64Strings;
    productSpecificInfo = builder.productSpecificInfo;
    colorScale = builder.colorScale;

    // Validation runs only after all fields are copied; colorScale is not checked, so images
    // without a color scale are accepted.
    ValidatorUtils.validateNotNull(productKey, "productKey");
    ValidatorUtils.validateNotNull(rasterSize, "rasterSize");
    ValidatorUtils.validateNotNull(base64Strings, "base64String");
    ValidatorUtils.validateNotNull(productSpecificInfo, "productSpecificInfo");
  }

  public ProductKey getProductKey() {
    return productKey;
  }

  /**
   * Returns the size of this image raster data.
   */
  public RasterSize getRasterSize() {
    return rasterSize;
  }

  public ProductSpecificInfo getProductSpecificInfo() {
    return productSpecificInfo;
  }

  public String getBase64String() {
    return DtoUtils.joinStrings(base64Strings);
  }

  public ColorScaleWithId getColorScale() {
    return colorScale;
  }

  /** Builder for NonMapProductImage. */
  public static class Builder {
    private ProductKey productKey;
    private RasterSize rasterSize;
    private String[] base64Strings;
    private ProductSpecificInfo productSpecificInfo;
    private ColorScaleWithId colorScale;

    public Builder productKey(final ProductKey productKey) {
      this.productKey = productKey;
      return this;
    }

    public Builder base64Strings(final String[] base64Strings) {
      this.base64Strings = base64Strings;
      return this;
    }

    public Builder rasterSize(final RasterSize rasterSize) {
      this.rasterSize = rasterSize;
      return this;
    }

    /**
     * Sets productSpecificInfo; if this is never called, or is called with null, the constructor's
     * validation rejects the image.
     */
    public Builder productSpecificParams(final ProductSpecificInfo productSpecificInfo) {
      this.productSpecificInfo = productSpecificInfo;
      return this;
    }

    public Builder colorScale(final ColorScaleWithId colorScale) {
      this.colorScale = colorScale;
      return this;
    }

    /**
     * Each call builds a new image from the builder's current fields, so the same builder can be
     * reused after changing some of them.
     */
    public NonMapProductImage build() {
      return new NonMapProductImage(this);
    }
  }
}
