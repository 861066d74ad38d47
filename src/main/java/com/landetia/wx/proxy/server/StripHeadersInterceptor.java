/*
 * Removes every header bearing one of the given names, compared without regard to case, from the
 * copy sent to the back end and from the back end's answer. Those headers therefore cross the
 * proxy in neither direction.
 */
package com.landetia.wx.proxy.server;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * Removes the named headers from the forwarded request and from the back end's answer.
 */
public class StripHeadersInterceptor implements ProxyInterceptor {

    /**
     * Held as passed to the constructor; an empty array strips nothing.
     */
    private final String[] headerNames;

    public StripHeadersInterceptor(String... headerNames) {
        this.headerNames = headerNames;
    }

    @Override
    public boolean beforeRequest(HttpServletRequest request, HttpServletResponse response, HttpRequestBase proxyRequest) {
        for (String name : headerNames) {
            proxyRequest.removeHeaders(name);
        }
        return true;
    }

    @Override
    public HttpResponse afterResponse(HttpRequestBase proxyRequest, HttpResponse proxyResponse) {
        for (String name : headerNames) {
            proxyResponse.removeHeaders(name);
        }
        return proxyResponse;
    }
}
