/*
 * Carries one rendered product image with its identifying key, raster shape, encoded image data,
 * optional side panel images and dimensions, color scale and extra product data. Instances are
 * made through the nested Builder: its setters fill builder fields, and build passes the builder
 * to the constructor, which copies every field and then checks the required ones. An image is
 * identified either by a product image key or by a product key, and isLiveProductImage tells which
 * form is in use. The getters return the stored values, except getBase64String, which passes the
 * stored array to DtoUtils.joinStrings on each call.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.shared.util.DtoUtils;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.util.ValidatorUtils;

import java.io.Serializable;

public class ProductImage implements Serializable {
    private ProductImageKey productImageKey;
    private ProductKey productKey;

    private RasterShape rasterShape;

    /**
     * Image data is held as an array of strings rather than one string. The array reference given
     * to the builder is kept, not copied, so later changes to that array show up in
     * getBase64String.
     */
    private String[] base64Strings;
    private String base64StringSide1;
    private String base64StringSide2;
    /**
     * The side panel values are never checked. When the builder does not set them, they stay at 0,
     * and the side images stay null.
     */
    private double sidePanelBottomHeight;
    private double sidePanelTopHeight;
    private int sidePanelWidth;
    private double sidePanelGridLines;

    private ProductSpecificInfo productSpecificInfo;

    private ColorScaleId colorScaleId;
    private Color notScannedColor;

    private SpecialProductData specialProductData;

    private boolean isFutureProduct;

    /**
     * Leaves every field at its default value and skips all the checks made by the public
     * constructor.
     */
    private ProductImage() {
    }

    public ProductImage(final Builder builder) {
        this.productImageKey = builder.productImageKey;
        this.productKey = builder.productKey;
        this.rasterShape = builder.rasterShape;
        this.base64Strings = builder.base64Strings;
        this.base64StringSide1 = builder.base64StringSide1;
        this.base64StringSide2 = builder.base64StringSide2;
        this.sidePanelBottomHeight = builder.sidePanelBottomHeight;
        this.sidePanelTopHeight = builder.sidePanelTopHeight;
        this.sidePanelWidth = builder.sidePanelWidth;
        this.sidePanelGridLines = builder.sidePanelGridLines;
        this.productSpecificInfo = builder.productSpecificInfo;
        this.colorScaleId = builder.colorScaleId;
        this.notScannedColor = builder.notScannedColor;
        this.specialProductData = builder.specialProductData;
        this.isFutureProduct = builder.isFutureProduct;

        // The product key is required only when no product image key is given. If both keys are
        // set, both are kept, and the image does not count as live.
        if (this.productImageKey == null) {
            ValidatorUtils.validateNotNull(this.productKey, "productKey");
        }

        // Apart from the key check above, only raster shape, image data, product specific info,
        // color scale and not-scanned color are required. Side panel values, special product data
        // and the future flag may stay unset.
        ValidatorUtils.validateNotNull(this.rasterShape, "rasterShape");
        ValidatorUtils.validateNotNull(this.base64Strings, "base64String");
        // TODO validate part of side panel information
        ValidatorUtils.validateNotNull(this.productSpecificInfo, "productSpecificInfo");
        ValidatorUtils.validateNotNull(this.colorScaleId, "colorScaleId");
        ValidatorUtils.validateNotNull(this.notScannedColor, "notScannedColor");
    }

    public ProductImageKey getProductImageKey() {
        return this.productImageKey;
    }

    public ProductKey getProductKey() {
        return this.productKey;
    }

    /**
     * True only for the image-key form. For example, an image key set with a null product key
     * gives true, while both keys set, or only the product key set, gives false.
     */
    public boolean isLiveProductImage() {
        return (this.productKey == null) && (this.productImageKey != null);
    }

    public RasterShape getRasterShape() {
        return this.rasterShape;
    }

    public ProductSpecificInfo getProductSpecificInfo() {
        return this.productSpecificInfo;
    }

    /**
     * Rebuilds the string from the array through DtoUtils.joinStrings each time it is called;
     * nothing is cached.
     */
    public String getBase64String() {
        return DtoUtils.joinStrings(this.base64Strings);
    }

    public String getBase64StringSide1() {
        return this.base64StringSide1;
    }

    public String getBase64StringSide2() {
        return this.base64StringSide2;
    }

    public double getSidePanelBottomHeight() {
        return this.sidePanelBottomHeight;
    }

    public double getSidePanelTopHeight() {
        return this.sidePanelTopHeight;
    }

    public int getSidePanelWidth() {
        return this.sidePanelWidth;
    }

    public double getSidePanelGridLines() {
        return this.sidePanelGridLines;
    }

    public ColorScaleId getColorScaleId() {
        return this.colorScaleId;
    }

    public Color getNotScannedColor() {
        return this.notScannedColor;
    }

    public SpecialProductData getSpecialProductData() {
        return this.specialProductData;
    }

    public boolean isFutureProduct() {
        return this.isFutureProduct;
    }

    /**
     * Mutable collector for the constructor's inputs. Unset fields keep Java defaults (null, 0,
     * false) until build, and one builder can build several images that share the same referenced
     * objects.
     */
    public static class Builder {
        private ProductImageKey productImageKey;
        private ProductKey productKey;
        private RasterShape rasterShape;
        private String[] base64Strings;
        private String base64StringSide1;
        private String base64StringSide2;
        private double sidePanelBottomHeight;
        private double sidePanelTopHeight;
        private int sidePanelWidth;
        private double sidePanelGridLines;
        private ProductSpecificInfo productSpecificInfo;
        private ColorScaleId colorScaleId;
        private Color notScannedColor;
        private SpecialProductData specialProductData;
        private boolean isFutureProduct;

        public Builder productImageKey(final ProductImageKey productImageKey) {
            this.productImageKey = productImageKey;
            return this;
        }

        public Builder productKey(final ProductKey productKey) {
            this.productKey = productKey;
            return this;
        }

        public Builder rasterShape(final RasterShape rasterShape) {
            this.rasterShape = rasterShape;
            return this;
        }

        public Builder base64Strings(final String[] base64Strings) {
            this.base64Strings = base64Strings;
            return this;
        }

        public Builder base64StringSide1(final String base64StringSide1) {
            this.base64StringSide1 = base64StringSide1;
            return this;
        }

        public Builder base64StringSide2(final String base64StringSide2) {
            this.base64StringSide2 = base64StringSide2;
            return this;
        }

        public Builder sidePanelBottomHeight(final double sidePanelBottomHeight) {
            this.sidePanelBottomHeight = sidePanelBottomHeight;
            return this;
        }

        public Builder sidePanelTopHeight(final double sidePanelTopHeight) {
            this.sidePanelTopHeight = sidePanelTopHeight;
            return this;
        }

        public Builder sidePanelWidth(final int sidePanelWidth) {
            this.sidePanelWidth = sidePanelWidth;
            return this;
        }

        public Builder sidePanelGridLines(final double sidePanelGridLines) {
            this.sidePanelGridLines = sidePanelGridLines;
            return this;
        }

        /**
         * Sets the productSpecificInfo field that the constructor requires.
         */
        public Builder productSpecificParams(final ProductSpecificInfo productSpecificInfo) {
            this.productSpecificInfo = productSpecificInfo;
            return this;
        }

        public Builder colorScaleId(final ColorScaleId colorScaleId) {
            this.colorScaleId = colorScaleId;
            return this;
        }

        public Builder notScannedColor(final Color notScannedColor) {
            this.notScannedColor = notScannedColor;
            return this;
        }

        public Builder specialProductData(final SpecialProductData specialProductData) {
            this.specialProductData = specialProductData;
            return this;
        }

        public Builder isFutureProduct(final boolean isFutureProduct) {
            this.isFutureProduct = isFutureProduct;
            return this;
        }

        /**
         * Each call creates a new image and runs the constructor's null checks on the builder's
         * current state.
         */
        public ProductImage build() {
            return new ProductImage(this);
        }
    }
}
