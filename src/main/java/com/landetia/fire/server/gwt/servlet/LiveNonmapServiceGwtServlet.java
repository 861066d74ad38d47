/*
 * Serves live non-map product data to GWT RPC clients by handing each request to the injected
 * LiveNonmapService. The class extends XsrfProtectedBaseGWTService.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.server.service.nonmap.LiveNonmapService;
import com.landetia.fire.shared.dto.LiveNonmapProductData;
import com.landetia.fire.shared.dto.LiveNonmapProductImageKey;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.shared.rpc.LiveNonmapServiceGwt;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import java.io.IOException;

import javax.inject.Inject;

public class LiveNonmapServiceGwtServlet extends XsrfProtectedBaseGWTService implements LiveNonmapServiceGwt {

    /**
     * The field is filled by injection, so it must be set before any RPC call arrives.
     */
    @Inject
    private LiveNonmapService liveNonmapService;

    /**
     * ProductNotFoundException and IOException from the service pass unchanged to the RPC caller.
     */
    @Override
    public LiveNonmapProductData getLiveNonmapProductData(LiveNonmapProductImageKey liveNonmapProductImageKey)
            throws ProductNotFoundException, IOException {
        return liveNonmapService.getLiveNonmapProductData(liveNonmapProductImageKey);
    }
}
