/*
 * Synchronous GWT RPC contract for fetching a MotionVectorFieldProduct by a
 * PregenBoundedProductImageKey. The declared ProductNotFoundException is passed to the async
 * caller's onFailure.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.mvf.shared.MotionVectorFieldProduct;
import com.landetia.fire.shared.dto.PregenBoundedProductImageKey;
import com.landetia.fire.shared.exception.ProductNotFoundException;

@RemoteServiceRelativePath("../rpc/MotionVectorFieldServiceGwt")
public interface MotionVectorFieldServiceGwt extends RemoteService {
    MotionVectorFieldProduct getProduct(PregenBoundedProductImageKey key) throws ProductNotFoundException;
}
