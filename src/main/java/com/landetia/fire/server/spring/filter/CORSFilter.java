/*
 * Adds CORS headers for listed origins and answers preflight requests itself. init reads the
 * allowed set once from a system property. doFilter echoes a matching Origin, answers a matching
 * preflight without calling the chain, and passes every other request on unchanged.
 */
package com.landetia.fire.server.spring.filter;

import java.io.IOException;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Cross-origin resource sharing: a request whose {@code Origin} is one of the comma separated
 * origins of the system property {@code cors.allowed.origins} (none by default) gets the
 * Access-Control headers, and its preflight (OPTIONS) request is answered here.
 */
public class CORSFilter implements Filter {

    public static final String ALLOWED_ORIGINS_PROPERTY = "cors.allowed.origins";

    /**
     * This stays null until init runs, and while it is null doFilter adds no headers.
     */
    private Set<String> allowedOrigins;

    @Override
    public void init(FilterConfig filterConfig) {
        // Entries are trimmed and blanks dropped, so " a , ,b" gives {a, b}; an empty property
        // gives an empty set, and later matching is exact and case-sensitive.
        allowedOrigins = Arrays.stream(System.getProperty(ALLOWED_ORIGINS_PROPERTY, "").split(","))
                .map(String::trim).filter(origin -> !origin.isEmpty()).collect(Collectors.toSet());
    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
            throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        HttpServletResponse response = (HttpServletResponse) res;
        String origin = request.getHeader("Origin");
        if (origin != null && allowedOrigins != null && allowedOrigins.contains(origin)) {
            // The origin is echoed rather than "*" because the CORS standard forbids a wildcard
            // when credentials are allowed.
            response.setHeader("Access-Control-Allow-Origin", origin);
            response.setHeader("Access-Control-Allow-Credentials", "true");
            // The answer depends on the Origin header, so caches must not reuse it for other
            // origins.
            response.setHeader("Vary", "Origin");
            // A preflight needs both OPTIONS and Access-Control-Request-Method; a plain OPTIONS
            // from an allowed origin goes down the chain.
            if ("OPTIONS".equals(request.getMethod())
                    && request.getHeader("Access-Control-Request-Method") != null) {
                response.setHeader("Access-Control-Allow-Methods", "GET, POST, PUT, DELETE, OPTIONS");
                String headers = request.getHeader("Access-Control-Request-Headers");
                if (headers != null) {
                    response.setHeader("Access-Control-Allow-Headers", headers);
                }
                response.setStatus(HttpServletResponse.SC_OK);
                // The preflight ends here and never reaches the chain.
                return;
            }
        }
        chain.doFilter(req, res);
    }

    @Override
    public void destroy() {
    }
}
