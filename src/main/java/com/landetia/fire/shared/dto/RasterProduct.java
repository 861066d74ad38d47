/*
 * Describes one raster product: its pixel values, the raster shape they cover, the scale that
 * gives them meaning, the data type, and the keys that identify it. Instances are always made from
 * a nested Builder, whose fields the constructor copies and then validates. As a result, every
 * product has a shape, data, scale, product-specific info, a data type and at least one of its two
 * keys. Some data types also need a named entry in the scale's metadata. A builder can start from
 * an existing product, so a caller can change a few fields.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.platform.core.shared.util.ValidatorUtils;

import java.io.Serializable;

public class RasterProduct implements Serializable {

    /**
     * Either this or productKey must be non-null; both may be set.
     */
    private ProductImageKey productImageKey;
    private PregenProductKey productKey;
    private RasterShape rasterShape;
    private int[] data;
    private DataScale dataScale;
    private DataType dataType;
    private ProductSpecificInfo productSpecificInfo;
    private SpecialProductData specialProductData;
    private ColorScaleWithId colorScale;
    private boolean isFutureProduct;

    private RasterProduct() {
    }

    /**
     * Fields are assigned first and checked afterwards, so the checks read this instance's fields.
     * specialProductData and colorScale are not checked and may be null.
     */
    public RasterProduct(Builder builder) {
        this.productImageKey = builder.productImageKey;
        this.productKey = builder.productKey;
        this.rasterShape = builder.rasterShape;
        this.data = builder.data;
        this.dataScale = builder.dataScale;
        this.productSpecificInfo = builder.productSpecificInfo;
        this.dataType = builder.dataType;
        this.specialProductData = builder.specialProductData;
        this.colorScale = builder.colorScale;
        this.isFutureProduct = builder.isFutureProduct;

        // The product key is required only when no image key was given.
        if (productImageKey == null) {
            ValidatorUtils.validateNotNull(productKey, "productKey");
        }

        ValidatorUtils.validateNotNull(rasterShape, "rasterShape");
        ValidatorUtils.validateNotNull(data, "data");
        ValidatorUtils.validateNotNull(dataScale, "dataScale");
        ValidatorUtils.validateNotNull(productSpecificInfo, "productSpecificInfo");
        ValidatorUtils.validateNotNull(dataType, "dataType");
        // Runs last because it reads dataScale and dataType, which the checks above have just
        // required to be non-null.
        validateDataTypeSpecificInfo();
    }

    /**
     * Each of four data types needs one entry in the data scale's metadata: VELOCITY needs
     * UNAMBIGUOUS_VELOCITY, HYDRO_CLASS needs HYDRO_CLASS_MERGER, KDP needs LAMBDA and
     * SPECTRAL_WIDTH needs UNAMBIGUOUS_WIDTH. A missing or null value throws
     * IllegalArgumentException. Any other data type passes without a check. Values are only tested
     * for presence and are not parsed.
     */
    private void validateDataTypeSpecificInfo() {

        if (dataType == DataType.VELOCITY) {
            String unambiguousVelocity = dataScale.getMetadata().get(DataTypeSpecificInfo.DataTypeSpecificParameterKey.UNAMBIGUOUS_VELOCITY);
            if (unambiguousVelocity == null) {
                throw new IllegalArgumentException("Unambiguous Velocity must be defined for the velocity data type");
            }
        } else if (dataType == DataType.HYDRO_CLASS) {
            String hydroClassMerger = dataScale.getMetadata().get(DataTypeSpecificInfo.DataTypeSpecificParameterKey.HYDRO_CLASS_MERGER);
            if (hydroClassMerger == null) {
                throw new IllegalArgumentException("Hydro Class Merger must be defined for the hydro class data type");
            }
        } else if (dataType == DataType.KDP) {
            String lambda = dataScale.getMetadata().get(DataTypeSpecificInfo.DataTypeSpecificParameterKey.LAMBDA);
            if (lambda == null) {
                throw new IllegalArgumentException("Lambda must be defined for the KDP data type");
            }
        } else if (dataType == DataType.SPECTRAL_WIDTH) {
            String unambiguousWidth = dataScale.getMetadata().get(DataTypeSpecificInfo.DataTypeSpecificParameterKey.UNAMBIGUOUS_WIDTH);
            if (unambiguousWidth == null) {
                throw new IllegalArgumentException("Unambiguous width must be defined for the spectrum width data type");
            }
        }
    }

    public PregenProductKey getProductKey() {
        return productKey;
    }

    public ProductImageKey getProductImageKey() {
        return productImageKey;
    }

    public RasterShape getRasterShape() {
        return rasterShape;
    }

    /**
     * Returns the internal array itself, so a caller's changes alter this product.
     */
    public int[] getData() {
        return data;
    }

    public DataScale getDataScale() {
        return dataScale;
    }

    public DataType getDataType() {
        return dataType;
    }

    public ProductSpecificInfo getProductSpecificInfo() {
        return productSpecificInfo;
    }

    public SpecialProductData getSpecialProductData() {
        return specialProductData;
    }

    public ColorScaleWithId getColorScale() {
        return colorScale;
    }

    /**
     * Wraps the same array in a new image each call. If the data length differs from the shape's
     * area, the RasterImage constructor throws IllegalArgumentException. For example, a shape of
     * area 10000 holding 9999 values fails here, not at build time.
     */
    public RasterImage getRasterImage() {
        return new RasterImage(rasterShape.getRasterSize(), data);
    }

    public boolean isFutureProduct() {
        return isFutureProduct;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Starts a builder prefilled from an existing product, so a few fields can be changed before
     * building a copy.
     */
    public static Builder builder(RasterProduct pregenRaster) {
        return new Builder(pregenRaster);
    }

    /**
     * Mutable collector of product fields. Setters return the builder for chaining, and nothing is
     * checked until build.
     */
    public static class Builder {
        private ProductImageKey productImageKey;
        private PregenProductKey productKey;
        private RasterShape rasterShape;
        private int[] data;
        private DataScale dataScale;
        private DataType dataType;
        private ProductSpecificInfo productSpecificInfo;
        private SpecialProductData specialProductData;
        private ColorScaleWithId colorScale;
        private boolean isFutureProduct;

        public Builder() {
        }

        /**
         * Copies every field; the data array is shared with the source product, not duplicated.
         */
        public Builder(RasterProduct pregenRaster) {
            this.productImageKey = pregenRaster.getProductImageKey();
            this.productKey = pregenRaster.getProductKey();
            this.rasterShape = pregenRaster.getRasterShape();
            this.data = pregenRaster.data;
            this.dataScale = pregenRaster.getDataScale();
            this.dataType = pregenRaster.getDataType();
            this.productSpecificInfo = pregenRaster.getProductSpecificInfo();
            this.specialProductData = pregenRaster.getSpecialProductData();
            this.colorScale = pregenRaster.getColorScale();
            this.isFutureProduct = pregenRaster.isFutureProduct;
        }

        public Builder imageKey(ProductImageKey productImageKey) {
            this.productImageKey = productImageKey;
            return this;
        }

        public Builder productKey(PregenProductKey productKey) {
            this.productKey = productKey;
            return this;
        }

        public Builder rasterShape(RasterShape rasterShape) {
            this.rasterShape = rasterShape;
            return this;
        }

        public Builder data(int[] data) {
            this.data = data;
            return this;
        }

        public Builder dataScale(DataScale dataScale) {
            this.dataScale = dataScale;
            return this;
        }

        public Builder dataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder productSpecificInfo(ProductSpecificInfo productSpecificInfo) {
            this.productSpecificInfo = productSpecificInfo;
            return this;
        }

        public Builder specialProductData(SpecialProductData specialProductData) {
            this.specialProductData = specialProductData;
            return this;
        }

        public Builder colorScale(ColorScaleWithId colorScale) {
            this.colorScale = colorScale;
            return this;
        }

        public Builder isFutureProduct(boolean isFutureTime) {
            this.isFutureProduct = isFutureTime;
            return this;
        }

        /**
         * Each call makes a new product from the builder's current fields, so one builder can
         * yield several products, all sharing one data array.
         */
        public RasterProduct build() {
            return new RasterProduct(this);
        }
    }

}
