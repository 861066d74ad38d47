package com.landetia.wx.common.service;

import com.google.gwt.user.server.rpc.XsrfProtectedServiceServlet;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

import org.springframework.web.context.support.SpringBeanAutowiringSupport;

/**
 * Base of the XSRF protected GWT RPC servlets: GWT checks the token of calls to methods marked
 * {@code @XsrfProtect} against the session cookie named by the context parameter
 * {@code gwt.xsrf.session_cookie_name}; like {@link BaseGWTService}, the fields are filled from
 * the Spring web application context on init.
 */
public class XsrfProtectedBaseGWTService extends XsrfProtectedServiceServlet {

    private static final long serialVersionUID = 1L;

    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        SpringBeanAutowiringSupport.processInjectionBasedOnServletContext(this, config.getServletContext());
    }
}
