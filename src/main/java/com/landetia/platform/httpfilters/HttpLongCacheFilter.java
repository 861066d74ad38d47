package com.landetia.platform.httpfilters;

import java.io.IOException;
import java.io.Serializable;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Custom {@link javax.servlet.Filter HTTP filter} that implements long term caching
 * compliant with the HTTP protocol.
 */
public final class HttpLongCacheFilter extends HttpFilterBase {

    private static final Logger logger = LoggerFactory.getLogger(HttpLongCacheFilter.class);

    /**
     * 4800 hours is 200 days, which gives max-age 17280000 seconds.
     */
    private static final int EXPIRATION_HOURS = 4800; // 200 days
    /**
     * The same fixed ETag is sent for every matched resource. Only an If-None-Match exactly equal
     * to this quoted string gives a 304.
     */
    private static final String ETAG = "\"1qvpaj2efx3g5\"";

    @Override // HttpFilterBase
    protected void doHttpFilter(final HttpServletRequest request,
                                final HttpServletResponse response,
                                final FilterChain chain)
                        throws IOException, ServletException {

        if (logger.isDebugEnabled()) {
            // Only fetched when debug is on. Shiro's getSession() creates a session if none
            // exists.
            final Serializable sk = SecurityUtils.getSubject().getSession().getId();
            logger.debug("CALL doHttpFilter: {} {} {}",
                         sk, request.getRequestURL().toString(), request.getQueryString());
        }

        // True means status 304 is already set, so the chain is skipped and no body is written.
        if (applyCacheFilter(request, response, EXPIRATION_HOURS)) {
            // If E-tag are the same, do not process
            return;
        }

        // If it's new, let the chain continue
        chain.doFilter(request, response);
    }

    /**
     * Decides if the e-tag has changed. If not, it sets <b>304 Not Modified</b> status
     * in response; otherwise, it set the response headers according to given expiration
     * hours.
     * @return True if E-tag match and response status is 304 Not Modified; otherwise,
     * return false. This means the filter should process the request.
     */
    public static boolean applyCacheFilter(final HttpServletRequest request,
                                           final HttpServletResponse response,
                                           final int expirationHours) {

        // Check if ETag match
        final String etagMatch = request.getHeader("If-None-Match");
        if (etagMatch != null && etagMatch.equals(ETAG)) {
            response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
            // On this path no caching headers are set; the response carries the 304 status alone.
            return true; // Do not continue
        }

        // Set headers to instruct to cache the content
        final long expirationTime = System.currentTimeMillis() + (expirationHours * 1000L * 60 * 60);
        // Two separate clock reads can make this one second short, e.g. 17279999 instead of
        // 17280000. The 1000L factor keeps the multiplication in long.
        final String maxAgeDirective = "public, max-age="
                + (expirationTime - System.currentTimeMillis()) / 1000L; // In seconds
        response.setHeader(HEADER_CACHE_CONTROL, maxAgeDirective); // public w/ max-age
        // An absolute expiry in epoch milliseconds; the container formats it as an HTTP date.
        response.setDateHeader(HEADER_EXPIRES, expirationTime); // As epoch time
        response.setHeader(HEADER_ETAG, ETAG);

        return false; // It needs to process
    }
}
