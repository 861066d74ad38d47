/*
 * Keys for looking up product-specific parameters through ProductSpecificInfo.
 */
package com.landetia.fire.shared.dto;

public enum ProductSpecificParamKey {
    PRF,
    RADAR_RANGE,
    SPECIFIC_PARAM1,
    DATA_TYPE_NAME,
    FCAST_SPEED,
    FCAST_DIRECTION
}
