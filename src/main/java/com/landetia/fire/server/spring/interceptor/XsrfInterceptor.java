/*
 * Spring MVC interceptor that runs the XSRF check from XsrfService before each handler.
 */
package com.landetia.fire.server.spring.interceptor;

import com.landetia.fire.server.service.XsrfService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * HandlerInterceptor for validating xsrf token (see OWASP)
 */
public class XsrfInterceptor extends HandlerInterceptorAdapter {

    private static final Logger LOGGER = LoggerFactory.getLogger(XsrfInterceptor.class);

    private XsrfService xsrfService;

    public XsrfInterceptor(XsrfService xsrfService) {
        this.xsrfService = xsrfService;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
            throws Exception {
        // The result is never inspected, so a failed check can only stop the request by throwing.
        // Otherwise the handler always runs.
        xsrfService.validateXsrf(request);
        return true;
    }
}
