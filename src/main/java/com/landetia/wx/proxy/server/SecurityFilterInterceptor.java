package com.landetia.wx.proxy.server;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * Lets only reading requests (GET, HEAD) through to the back end; others are answered 405.
 */
public class SecurityFilterInterceptor implements ProxyInterceptor {

    @Override
    public boolean beforeRequest(HttpServletRequest request, HttpServletResponse response, HttpRequestBase proxyRequest) {
        if ("GET".equals(request.getMethod()) || "HEAD".equals(request.getMethod())) {
            return true;
        }
        response.setStatus(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
        return false;
    }
}
