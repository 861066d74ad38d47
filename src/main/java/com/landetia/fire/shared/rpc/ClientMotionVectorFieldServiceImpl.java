/*
 * Fetches a motion vector field product for a given key through a GWT RPC proxy; the call is
 * asynchronous, and the product is handed to the callback once the server responds.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.mvf.shared.MotionVectorFieldProduct;
import com.landetia.fire.shared.dto.PregenBoundedProductImageKey;

/**
 * GWT client side implementation for {@link MotionVectorFieldService}.
 *
 */
public final class ClientMotionVectorFieldServiceImpl implements ClientMotionVectorFieldService {

    private final MotionVectorFieldServiceGwtAsync service
            = GWT.create(MotionVectorFieldServiceGwt.class);

    @Override
    public void getProduct(PregenBoundedProductImageKey productKey, AsyncCallback<MotionVectorFieldProduct> callback) {
        service.getProduct(productKey, callback);
    }

}
