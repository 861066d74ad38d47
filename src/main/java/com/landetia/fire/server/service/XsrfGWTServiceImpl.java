/*
 * GWT RPC endpoint that sets the XSRF cookie on the current call's response by passing the
 * thread's servlet request and response to XsrfService.
 */
package com.landetia.fire.server.service;

import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.client.desktop.XsrfGWTService;
import com.landetia.wx.common.service.BaseGWTService;

import javax.inject.Inject;

public class XsrfGWTServiceImpl extends BaseGWTService implements XsrfGWTService {

    @Inject
    private XsrfService xsrfService;

    @Override
    @Timed
    public void setXsrfCookie() {
        xsrfService.setXsrfCookie(getThreadLocalRequest(), getThreadLocalResponse());
    }
}
