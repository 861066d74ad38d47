/*
 * Proxy handler that records the HTTP status left on each proxied response, so callers can ask
 * whether the latest one was anything other than 200.
 */
package com.landetia.fire.server.spring.handler;

import com.landetia.wx.proxy.server.ProxyHandler;
import com.landetia.wx.proxy.server.ProxyInterceptor;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.client.HttpClient;

public class LightningProxyHandler extends ProxyHandler {

    /**
     * -1 means no request has been handled yet, and that counts as healthy. volatile makes the
     * latest write visible to threads that read it.
     */
    private volatile int lastKnownStatusCode = -1;

    public LightningProxyHandler(String backEndURL, HttpClient httpClient, List<ProxyInterceptor> interceptors) {
        super(backEndURL, httpClient, interceptors);
    }

    @Override
    public void handleRequest(HttpServletRequest req, HttpServletResponse resp) {
        super.handleRequest(req, resp);
        // With concurrent requests, the last one to finish overwrites this value.
        lastKnownStatusCode = resp.getStatus();
    }

    /**
     * Indicates whether or not the most recent proxied request received a
     * bad response code (i.e. not 200).
     */
    public boolean isLastRequestUnhealthy() {
        return (lastKnownStatusCode != -1 && lastKnownStatusCode != 200);
    }

}
