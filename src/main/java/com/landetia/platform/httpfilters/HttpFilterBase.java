package com.landetia.platform.httpfilters;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Custom base class for creating a {@link Filter HTTP filter}
 * for a configurable set of URLs.
 */
public abstract class HttpFilterBase implements Filter {

    private static final Logger logger = LoggerFactory.getLogger(HttpFilterBase.class);

    /**
     * Configuration parameter:
     * Key is the parameter name
     */
    private final Map<String, String> config = new HashMap<String, String>();

    /**
     * URL pattern to which the given filter applies. If {@code null}, then
     * this is a catch-all filter for all requests
     */
    private Pattern pattern = null;

    protected static final String HEADER_CACHE_CONTROL  = "Cache-Control";
    protected static final String HEADER_EXPIRES        = "Expires";
    protected static final String HEADER_PRAGMA         = "Pragma";
    protected static final String HEADER_ETAG           = "ETag";
    protected static final String HEADER_LAST_MODIFIED  = "Last-Modified";

    /**
     * This is final so subclasses cannot skip the URL check. Requests that are not HTTP, or that
     * the pattern does not match, are passed straight down the chain.
     */
    @Override
    public final void doFilter(final ServletRequest request,
            final ServletResponse response, final FilterChain chain)
            throws IOException, ServletException {

        // Only process HTTP requests and check if there's a filter for this context
        if (request instanceof HttpServletRequest
                && response instanceof HttpServletResponse) {

            final HttpServletResponse res = (HttpServletResponse) response;
            final HttpServletRequest req = (HttpServletRequest) request;

            final String requestUri = req.getRequestURI();
            final String contextPath = req.getContextPath();
            final String applicationUrl;

            // Trim the context path prefix of the web application
            if (requestUri.startsWith(contextPath)) {
                // Strips the context path, e.g. context "/app" and URI "/app/img/a.png" give
                // "/img/a.png". In the root context the path is "", so the whole URI is kept.
                applicationUrl = requestUri.substring(contextPath.length());
            }
            else {
                applicationUrl = requestUri;
            }

            // If there's no pattern or the pattern matches, process the request
            if (pattern != null && !pattern.matcher(applicationUrl).find()) {
                // Do nothing
            }
            else {
                // Reached when no pattern is set or find() hits anywhere in applicationUrl. An
                // unanchored pattern therefore also matches substrings.
                logger.debug(this.getClass().getSimpleName()
                            + " HTTP filter match " + applicationUrl);
                // Once matched, doHttpFilter owns the rest of the chain. If it does not call
                // chain.doFilter, the request stops here.
                this.doHttpFilter(req, res, chain);
                // Returning stops the chain from being invoked a second time below.
                return;
            }
        }

        chain.doFilter(request, response);
    }

    /**
     * Method that handles the actual filtering and is called only
     * when the URL filter match.
     *
     * @param request The HTTP request
     * @param response The HTTP response
     * @param chain The complete chain, to be used on reverse
     * @throws IOException If I/O exception occurs
     * @throws ServletException If other error occurs
     */
    protected abstract void doHttpFilter(HttpServletRequest request,
                                    HttpServletResponse response,
                                    FilterChain chain)
                            throws IOException, ServletException;

    /**
     * Provides access to the configuration defined for the filter instance.
     *
     * @return Map instance containing the init parameters of this instance,
     * except the URL pattern
     */
    public final Map<String, String> getConfig() {
        // Returns the live map, so changes made by callers affect this filter's config.
        return config;
    }

    @Override // Filter
    public final void init(final FilterConfig filterConfig) throws ServletException {
        // Extract configuration from FilterConfig instance and pass it to the child
        final Enumeration<String> e = filterConfig.getInitParameterNames();

        while (e.hasMoreElements()) {
            final String key = e.nextElement();
            final String value = filterConfig.getInitParameter(key);
            // "**PATTERN**" is a reserved key: it is compiled once and never stored in config. An
            // invalid regex throws out of init.
            if ("**PATTERN**".equals(key)) {
                pattern = Pattern.compile(value);
            }
            else {
                config.put(key, value);
            }
        }

        // Runs after config and pattern are filled, so init2 can already read getConfig().
        this.init2(filterConfig);
    }

    /**
     * Initialize hook method in which the child can do any additional role. This
     * alternate method allows implementations without the need to implement this method
     * (as some may not need to do anything outside the hook method)
     *
     * @param filterConfig The config received by the Filter
     */
    protected void init2(final FilterConfig filterConfig) {
        // By default it need nothing
    }

    @Override // Filter
    public void destroy() {
        // By default it need nothing
    }
}
