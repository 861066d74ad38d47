/*
 * Serves cross-section data to GWT RPC clients by forwarding both requests to the injected
 * CrossSectionService. One request returns the byte array from getCrossSectionPng for a key and a
 * DateTime; the other returns a CrossSectionValue for a key and a Pixel. ProductNotFoundException
 * from the service reaches the caller unchanged.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.server.service.CrossSectionService;
import com.landetia.fire.shared.dto.CrossSectionProductImageKey;
import com.landetia.fire.shared.dto.CrossSectionValue;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.shared.rpc.CrossSectionServiceGwt;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import javax.inject.Inject;

public class CrossSectionServiceGwtServlet extends XsrfProtectedBaseGWTService
                                                   implements CrossSectionServiceGwt {

    /**
     * Set by field injection after construction and null before that.
     */
    @Inject
    private CrossSectionService crossSectionService;

    public CrossSectionServiceGwtServlet() {
    }

    @Override
    public byte[] getCrossSectionPng(CrossSectionProductImageKey key, DateTime timestamp) throws ProductNotFoundException{
        return crossSectionService.getCrossSectionPng(key, timestamp);
    }

    @Override
    public CrossSectionValue getCrossSectionValue(CrossSectionProductImageKey key, Pixel pixel) throws ProductNotFoundException {
        return crossSectionService.getCrossSectionValue(key, pixel);
    }

}
