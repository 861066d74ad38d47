package com.landetia.fire.server.service;

import com.landetia.fire.mvf.shared.MotionVectorFieldProduct;
import com.landetia.fire.shared.dto.PregenBoundedProductImageKey;
import com.landetia.fire.shared.exception.ProductNotFoundException;

/**
 * Gets Motion Vector Field (MVF) products.
 */
public interface MotionVectorFieldService {

    /**
     * Gets a motion vector field product for an image key.
     * @param mvfProductKey   A key for the image
     * @return The motion vector field associated with the key
     * @throws ProductNotFoundException if the product cannot be found
     */
    MotionVectorFieldProduct getProduct(PregenBoundedProductImageKey mvfProductKey) 
            throws ProductNotFoundException;
}
