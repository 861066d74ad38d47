/*
 * Runs every request through the rest of the filter chain and decides what happens to a
 * ServletException that comes back. A failure caused by the client closing the response is logged
 * at info level and dropped. An UnknownSessionException for a session in RecentlyLoggedOutService
 * gets a 403. Every other ServletException is rethrown. The service is looked up from the root web
 * application context in initFilterBean, so that step must finish before any request is filtered.
 */
package com.landetia.fire.server;

import com.landetia.fire.server.service.RecentlyLoggedOutService;
import com.landetia.wx.gwtrpc.RpcUtils;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.session.UnknownSessionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.filter.OncePerRequestFilter;

public class FireUncaughtExceptionHandlingFilter extends OncePerRequestFilter {

    private static final Logger LOGGER = LoggerFactory.getLogger(FireUncaughtExceptionHandlingFilter.class);

    /**
     * Stays null until initFilterBean has run.
     */
    RecentlyLoggedOutService recentlyLoggedOutService;

    @Override
    protected void initFilterBean() throws ServletException {
        // getRequiredWebApplicationContext throws IllegalStateException when no root context is
        // registered, so the filter then fails at startup.
        WebApplicationContext context = WebApplicationContextUtils.getRequiredWebApplicationContext(getFilterConfig()
                .getServletContext());
        this.recentlyLoggedOutService = context.getBean(RecentlyLoggedOutService.class);
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        // Only ServletException is caught here; IOException and runtime exceptions from the chain
        // propagate unchanged.
        try {
            filterChain.doFilter(request, response);
        }
        /**
         * An UnknownSessionException whose session id (taken from the brackets in its message) belongs to a session
         * that was recently logged out means the client is still making requests after logging out. Those requests
         * are answered with 403; any other failure is rethrown.
         */
        catch (ServletException e) {
            if (RpcUtils.isResponseClosedException(response, e)) {
                LOGGER.info(RpcUtils.getRootCause(e).getMessage() + ", host=" + request.getRemoteHost());
                return;
            }

            // Only the direct cause is checked; a session exception wrapped more deeply is
            // rethrown.
            if (e.getCause() instanceof UnknownSessionException) {
                UnknownSessionException use = (UnknownSessionException) e.getCause();
                // The first bracketed text is taken as the session id: a message ending in
                // "[a1b2]" yields "a1b2". A message without brackets falls through to the rethrow.
                Matcher matcher = Pattern.compile("\\[([^\\]]+)\\]").matcher(use.getMessage());
                if (matcher.find()) {
                    String sessionId = matcher.group(1);
                    if (recentlyLoggedOutService.isRecentlyLoggedOut(sessionId)) {
                        response.setStatus(HttpServletResponse.SC_FORBIDDEN);
                        return;
                    }
                }
            }

            throw e;
        }
    }
}
