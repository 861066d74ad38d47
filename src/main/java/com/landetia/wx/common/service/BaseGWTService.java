package com.landetia.wx.common.service;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

import org.springframework.web.context.support.SpringBeanAutowiringSupport;

/**
 * Base of the GWT RPC servlets: the servlet container creates them, so on init their
 * {@code @Autowired}/{@code @Inject} fields are filled from the Spring web application context of
 * the servlet context.
 */
public class BaseGWTService extends RemoteServiceServlet {

    private static final long serialVersionUID = 1L;

    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        SpringBeanAutowiringSupport.processInjectionBasedOnServletContext(this, config.getServletContext());
    }
}
