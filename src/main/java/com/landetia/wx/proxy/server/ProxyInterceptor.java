package com.landetia.wx.proxy.server;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * A step of {@link ProxyHandler}: it sees each request before it is forwarded and each back-end
 * answer before it is copied to the client.
 */
public interface ProxyInterceptor {

    /**
     * @return false when the request is not to be forwarded; the interceptor has then answered it
     */
    default boolean beforeRequest(HttpServletRequest request, HttpServletResponse response, HttpRequestBase proxyRequest) {
        return true;
    }

    /**
     * @return the answer to copy to the client: proxyResponse, or one put in its place
     */
    default HttpResponse afterResponse(HttpRequestBase proxyRequest, HttpResponse proxyResponse) {
        return proxyResponse;
    }
}
