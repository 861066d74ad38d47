/*
 * Async twin of MotionVectorFieldServiceGwt; the product or a failure arrives later through the
 * callback.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.mvf.shared.MotionVectorFieldProduct;
import com.landetia.fire.shared.dto.PregenBoundedProductImageKey;

public interface MotionVectorFieldServiceGwtAsync {
    void getProduct(PregenBoundedProductImageKey key, AsyncCallback<MotionVectorFieldProduct> callback);
}
