package com.landetia.fire.shared.dto;

import java.io.Serializable;

/**
 * Product specific parameters, such as PRF, scan elevation, etc. These can be
 * e.g. displayed for the user. Product specific information is delivered
 * together with the {@link ProductImage}.
 */
public interface ProductSpecificInfo extends Serializable {

    /**
     * Whether a parameter is given for the key; only pregenerated products carry parameters.
     */
    default boolean containsKey(ProductSpecificParamKey key) {
        return false;
    }

    /**
     * The parameter for the key, or null.
     */
    default ProductSpecificParam get(ProductSpecificParamKey key) {
        return null;
    }
}
