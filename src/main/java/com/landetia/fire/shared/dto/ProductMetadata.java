package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.platform.core.shared.dto.UuidType;

import java.io.Serializable;

import org.immutables.value.Value;

/**
 * The ProductMetadata represents the key attributes of a specific product which
 * can then be visualised by a client.
 */
@JsonSerialize(as = ImmutableProductMetadata.class)
@JsonDeserialize(as = ImmutableProductMetadata.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface ProductMetadata extends Serializable {
    String getHref();

    UuidType getId();

    /** The display name of the product. */
    String getName();

    /** The product type, or category, of the product. */
    ProductType getType();

    DataType getDataType();

    /** The date/time of product creation. */
    DateTime getTimestamp();

    /** The radar this product originates from. */
    SourceId getSourceId();

    /**
     * Describes the raw resolution pixel (px) dimensions of the image stored in
     * the image data.
     */
    RasterShape getRasterShape();

    DataScale getDataScale();

    /** Contains product-type specific metadata. */
    PregenProductSpecificInfo getProductSpecificInfo();

}
