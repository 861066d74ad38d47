/*
 * Returns license metadata to GWT RPC clients by asking the injected LicenseViewService; the call
 * takes no arguments, and the servlet keeps nothing between calls.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.server.service.LicenseViewService;
import com.landetia.fire.shared.dto.LicenseMetadata;
import com.landetia.fire.shared.rpc.LicenseViewServiceGwt;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import javax.inject.Inject;

public class LicenseViewServiceGwtServlet extends XsrfProtectedBaseGWTService
                                              implements LicenseViewServiceGwt {
    /**
     * Set by field injection after construction and null before that.
     */
    @Inject
    private LicenseViewService licenseViewService;

    public LicenseViewServiceGwtServlet() {
    }

    @Override
    public LicenseMetadata getLicenseMetadata() {
        return licenseViewService.getLicenseMetadata();
    }

}
