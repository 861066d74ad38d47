/*
 * Serves turbulence product images to GWT RPC clients. Each request key goes to the injected
 * TurbulenceService, and the image comes back as it is. The class extends
 * XsrfProtectedBaseGWTService.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.server.service.turbulence.TurbulenceService;
import com.landetia.fire.shared.dto.TurbulenceProductImage;
import com.landetia.fire.shared.dto.TurbulenceProductImageKey;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.shared.rpc.TurbulenceServiceGwt;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import java.io.IOException;

import javax.inject.Inject;

public class TurbulenceServiceGwtServlet extends XsrfProtectedBaseGWTService implements TurbulenceServiceGwt {

    /**
     * Filled by injection before requests arrive; the one RPC method depends on it.
     */
    @Inject
    private TurbulenceService turbulenceService;

    /**
     * ProductNotFoundException and IOException thrown by the service reach the RPC caller
     * unchanged.
     */
    @Override
    public TurbulenceProductImage getTurbulenceProductImage(TurbulenceProductImageKey turbulenceProductImageKey)
            throws ProductNotFoundException, IOException {
        return turbulenceService.getTurbulenceProductImage(turbulenceProductImageKey);
    }

}
