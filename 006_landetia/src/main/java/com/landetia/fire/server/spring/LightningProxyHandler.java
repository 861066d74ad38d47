package com.landetia.fire.server.spring;

import com.landetia.wx.proxy.server.ProxyHandler;
import com.landetia.wx.proxy.server.ProxyInterceptor;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.client.HttpClient;

/**
 * Proxy handler for lightning server proxying. The status code of last request is stored for health check to know
 * if proxy should be available.
 */
public class LightningProxyHandler extends ProxyHandler {

    /**
     * -1 means no request has been proxied yet.
     */
    private volatile int lastKnownStatusCode = -1;

    /**
     * Default constructor.
     * 
     * @param backEndURL URL of lightning server
     * @param httpClient http client to use
     * @param interceptors list of interceptors for proxy calls
     */
    public LightningProxyHandler(String backEndURL, HttpClient httpClient, List<ProxyInterceptor> interceptors) {
        super(backEndURL, httpClient, interceptors);
    }

    @Override
    public void handleRequest(HttpServletRequest req, HttpServletResponse resp) {
        super.handleRequest(req, resp);
        // The status is read after the proxy has written the response. Each call overwrites the
        // previous value, so one successful request clears an earlier failure.
        this.lastKnownStatusCode = resp.getStatus();
    }

    /**
     * Is last request unhealthy or not.
     * 
     * @return True if the status code of the last request is not 200 OK; false if no requests have been made.
     */
    public boolean isLastRequestUnhealthy() {
        // Any status other than 200, including 204 or 304, counts as unhealthy.
        int statusCode = this.lastKnownStatusCode;
        return statusCode != -1 && statusCode != HttpServletResponse.SC_OK;
    }

}
