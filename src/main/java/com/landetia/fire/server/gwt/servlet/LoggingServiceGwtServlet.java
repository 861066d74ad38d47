/*
 * Receives error messages from GWT RPC clients and hands them to the injected LoggingService,
 * either as a list or one message at a time.
 */
package com.landetia.fire.server.gwt.servlet;

import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.server.service.LoggingService;
import com.landetia.fire.shared.rpc.LoggingServiceGwt;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import java.util.List;

import javax.inject.Inject;

public class LoggingServiceGwtServlet extends XsrfProtectedBaseGWTService
                                                   implements LoggingServiceGwt {

    @Inject
    private LoggingService loggingService;

    public LoggingServiceGwtServlet() {
    }

    @Override
    public void logErrors(List<String> messages) {
        loggingService.logErrors(messages);
    }

    @Timed
    @Override
    public void logError(String message) {
        loggingService.logError(message);
    }
}
