package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.mvf.shared.MotionVectorFieldProduct;
import com.landetia.fire.shared.dto.PregenBoundedProductImageKey;

/**
 * GWT client side interface for MotionVectorFieldService.
 *
 */
public interface ClientMotionVectorFieldService {

    /**
     * Gets the motion vector product.
     * 
     * @param productKey The PregenBoundedProductImageKey
     * @param callback Callback to call with calculated product
     */
    void getProduct(PregenBoundedProductImageKey productKey, AsyncCallback<MotionVectorFieldProduct> callback);
}
