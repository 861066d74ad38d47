/*
 * Implements a Spring HttpRequestHandler that relays one servlet request through Apache
 * HttpClient. handleRequest builds the back-end URL and copies the method, end-to-end headers and
 * any body into a new request. Each ProxyInterceptor may stop that request, and after execution
 * each may replace the response. Status, headers and body are then copied to the servlet response,
 * and the handler keeps no per-request fields.
 */
package com.landetia.wx.proxy.server;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.HttpRequestHandler;

/**
 * Forwards requests to a back-end server: the path below the servlet and the query are appended
 * to the back-end URL, headers and body go both ways, and the interceptors run in list order.
 * An unreachable back end is answered with 502 Bad Gateway.
 */
public class ProxyHandler implements HttpRequestHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(ProxyHandler.class);

    /** Hop-by-hop and length headers, which the client and the back end each set themselves. */
    private static final List<String> NOT_FORWARDED = java.util.Arrays.asList("connection", "keep-alive",
            "proxy-authenticate", "proxy-authorization", "te", "trailer", "transfer-encoding", "upgrade",
            "content-length", "host");

    private final String backEndURL;
    private final HttpClient httpClient;
    private final List<ProxyInterceptor> interceptors;

    public ProxyHandler(String backEndURL, HttpClient httpClient, List<ProxyInterceptor> interceptors) {
        this.backEndURL = backEndURL;
        this.httpClient = httpClient;
        // A null list becomes an empty one, so both interceptor loops run without a null check.
        this.interceptors = interceptors == null ? Collections.emptyList() : interceptors;
    }

    @Override
    public void handleRequest(HttpServletRequest req, HttpServletResponse resp) {
        // The container decodes getPathInfo, so it is encoded again, while the query string is raw
        // and appended as is. Path "/a b" with query "x=1" adds "/a%20b?x=1".
        String url = backEndURL + (req.getPathInfo() == null ? "" : encodePath(req.getPathInfo()))
                + (req.getQueryString() == null ? "" : "?" + req.getQueryString());
        try {
            // Always entity-enclosing and reusing the client's method, so any verb is relayed
            // unchanged and the cast that attaches a body below always succeeds.
            HttpRequestBase proxyRequest = new HttpEntityEnclosingRequestBase() {
                @Override
                public String getMethod() {
                    return req.getMethod();
                }
            };
            proxyRequest.setURI(java.net.URI.create(url));
            for (String name : Collections.list(req.getHeaderNames())) {
                // Names are compared lower-cased, and each value of a repeated header is added
                // separately.
                if (!NOT_FORWARDED.contains(name.toLowerCase())) {
                    for (String value : Collections.list(req.getHeaders(name))) {
                        proxyRequest.addHeader(name, value);
                    }
                }
            }
            // A body is attached only when a positive length or a transfer encoding is announced.
            // For chunked input getContentLengthLong is -1, which InputStreamEntity takes as
            // unknown length.
            if (req.getContentLength() > 0 || req.getHeader("Transfer-Encoding") != null) {
                ((HttpEntityEnclosingRequestBase) proxyRequest).setEntity(
                        new InputStreamEntity(req.getInputStream(), req.getContentLengthLong()));
            }
            for (ProxyInterceptor interceptor : interceptors) {
                // Returning false stops before any back-end call; later interceptors do not run
                // and the handler writes nothing more.
                if (!interceptor.beforeRequest(req, resp, proxyRequest)) {
                    return;
                }
            }
            HttpResponse proxyResponse = httpClient.execute(proxyRequest);
            try {
                for (ProxyInterceptor interceptor : interceptors) {
                    // Each interceptor receives the previous one's result and may return a
                    // different response.
                    proxyResponse = interceptor.afterResponse(proxyRequest, proxyResponse);
                }
                resp.setStatus(proxyResponse.getStatusLine().getStatusCode());
                for (Header header : proxyResponse.getAllHeaders()) {
                    if (!NOT_FORWARDED.contains(header.getName().toLowerCase())) {
                        resp.addHeader(header.getName(), header.getValue());
                    }
                }
                if (proxyResponse.getEntity() != null) {
                    proxyResponse.getEntity().writeTo(resp.getOutputStream());
                }
            } finally {
                // Reads the rest of the body so the pooled connection is released, also when
                // copying failed midway.
                EntityUtils.consumeQuietly(proxyResponse.getEntity());
            }
        } catch (IOException | IllegalArgumentException e) {
            LOGGER.warn("Proxying {} failed: {}", url, e.toString());
            // Once output has started the status can no longer change, so a failure during the
            // body copy leaves a partial response.
            if (!resp.isCommitted()) {
                resp.setStatus(HttpServletResponse.SC_BAD_GATEWAY);
            }
        }
    }

    /** Percent-encodes a decoded path so that it can be reused in a URI. */
    private static String encodePath(String path) {
        try {
            // The multi-argument URI constructor quotes characters illegal in a path, including
            // "%", and getRawPath returns the quoted form.
            return new java.net.URI(null, null, path, null).getRawPath();
        } catch (java.net.URISyntaxException e) {
            return path;
        }
    }
}
