/*
 * Returns a MotionVectorFieldProduct for a PregenBoundedProductImageKey to GWT RPC clients by
 * delegating to the injected MotionVectorFieldService.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.mvf.shared.MotionVectorFieldProduct;
import com.landetia.fire.server.service.MotionVectorFieldService;
import com.landetia.fire.shared.dto.PregenBoundedProductImageKey;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.shared.rpc.MotionVectorFieldServiceGwt;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import javax.inject.Inject;

public class MotionVectorFieldServiceGwtServlet extends XsrfProtectedBaseGWTService
                                                implements MotionVectorFieldServiceGwt {

    @Inject
    private MotionVectorFieldService motionVectorFieldService;

    public MotionVectorFieldServiceGwtServlet() {
    }

    /**
     * ProductNotFoundException is declared so that, when the service throws it for a key, GWT RPC
     * can return it to the client as a checked failure.
     */
    @Override
    public MotionVectorFieldProduct getProduct(PregenBoundedProductImageKey mvfProductKey)
                                                                        throws ProductNotFoundException {
        return motionVectorFieldService.getProduct(mvfProductKey);
    }
}
