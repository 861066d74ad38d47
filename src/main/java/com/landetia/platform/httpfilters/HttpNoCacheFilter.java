package com.landetia.platform.httpfilters;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.apache.shiro.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Custom {@link javax.servlet.Filter HTTP filter} that instructs client to not to
 * cache for the given request
 */
public final class HttpNoCacheFilter extends HttpFilterBase {

    private static final Logger logger = LoggerFactory.getLogger(HttpNoCacheFilter.class);

    /**
     * Names are stored lower-cased so that normalHeader matches them whatever case callers use.
     */
    private static final Set<String> OVERRIDDEN_HEADERS = new HashSet<String>();
    static {
        OVERRIDDEN_HEADERS.add(HEADER_CACHE_CONTROL.toLowerCase(Locale.ENGLISH));
        OVERRIDDEN_HEADERS.add(HEADER_EXPIRES.toLowerCase(Locale.ENGLISH));
        OVERRIDDEN_HEADERS.add(HEADER_PRAGMA.toLowerCase(Locale.ENGLISH));
        OVERRIDDEN_HEADERS.add(HEADER_ETAG.toLowerCase(Locale.ENGLISH));
        OVERRIDDEN_HEADERS.add(HEADER_LAST_MODIFIED.toLowerCase(Locale.ENGLISH));
    }

    /**
     * Custom HttpServletResponse to override certain headers
     * in order to keep the rest of the chain from re-enabling caching.
     *
     * It discards all setHeader, addHeader, setDateHeader, these kind
     * of methods for those headers: Cache-Control, Expires, ETag,
     * Last-Modified, Pragma
     *
     */
    private static class NoCacheResponse extends HttpServletResponseWrapper {

        /**
         * Only the wrapper's callers are filtered. Headers set directly on the wrapped response
         * are not affected.
         */
        public NoCacheResponse(final HttpServletResponse response) {
            super(response);
        }

        /**
         * True for headers allowed through. A null name throws on toLowerCase.
         */
        private static boolean normalHeader(final String name) {
            return !OVERRIDDEN_HEADERS.contains(name.toLowerCase(Locale.ENGLISH));
        }

        /**
         * Blocked headers are dropped silently, with no error to the caller. The same applies to
         * the three overrides below.
         */
        @Override
        public void addHeader(final String name, final String value) {
            if (normalHeader(name)) {
                super.addHeader(name, value);
            }
        }

        @Override
        public void setHeader(final String name, final String value) {
            if (normalHeader(name)) {
                super.setHeader(name, value);
            }
        }

        @Override
        public void addDateHeader(final String name, final long date) {
            if (normalHeader(name)) {
                super.addDateHeader(name, date);
            }
        }

        @Override
        public void setDateHeader(final String name, final long date) {
            if (normalHeader(name)) {
                super.setDateHeader(name, date);
            }
        }
    }

    @Override // HttpFilterBase
    protected void doHttpFilter(final HttpServletRequest request,
                                final HttpServletResponse response,
                                final FilterChain chain)
                        throws IOException, ServletException {

        // Only fetched when debug is on. Shiro's getSession() creates a session if none exists.
        if (logger.isDebugEnabled()) {
            final Serializable sk = SecurityUtils.getSubject().getSession().getId();
            logger.debug("CALL doHttpFilter: {} {} {}",
                         sk, request.getRequestURL().toString(), request.getQueryString());
        }

        // Set never cache headers for all responses
        // Pragma: no-cache is to prevent caching in HTTP/1.0 clients
        response.setHeader(HEADER_PRAGMA, "no-cache");
        // Cache-Control: no-cache, no-store, must-revalidate is to prevent caching in HTTP/1.1 clients
        response.setHeader(HEADER_CACHE_CONTROL, "no-cache, no-store, must-revalidate");
        // Expires: a date in the past marks the response as already expired
        response.setHeader(HEADER_EXPIRES, "Sat, 26 Jul 1997 05:00:00 GMT");
        // Other headers that instructs caching. We want to reset them
        response.setHeader(HEADER_ETAG, "");
        // These calls go to the raw response before it is wrapped; through NoCacheResponse they
        // would be dropped. ETag and Last-Modified are set to empty values, not removed.
        response.setHeader(HEADER_LAST_MODIFIED, "");

        // The wrapped response ignores any caching headers set further down the chain,
        // so the no-cache policy is enforced
        chain.doFilter(request, new NoCacheResponse(response));
    }
}
