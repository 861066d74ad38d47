/*
 * Wraps the rest of the filter chain and handles two kinds of ServletException. When RpcUtils
 * reports the response as closed, the root cause message and client host are logged at info level
 * and the exception is dropped. When the direct cause is a Shiro UnknownSessionException naming a
 * session that RecentlyLoggedOutService reports as recently logged out, the response gets 403. Any
 * other ServletException is rethrown, and other exception types pass through untouched.
 */
package com.landetia.fire.server.spring.filter;

import com.landetia.fire.server.service.RecentlyLoggedOutService;
import com.landetia.fire.server.util.RpcUtils;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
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

/**
 * Exception handling filter that only logs exceptions caused by a closed response
 * and answers unknown sessions that were recently logged out with 403.
 */
public class FireUncaughtExceptionHandlingFilter extends OncePerRequestFilter {

    private static final Logger LOGGER = LoggerFactory.getLogger(FireUncaughtExceptionHandlingFilter.class);

    @Inject
    RecentlyLoggedOutService recentlyLoggedOutService;

    @Override
    protected void initFilterBean() throws ServletException {
        WebApplicationContext context = WebApplicationContextUtils
                .getRequiredWebApplicationContext(getFilterConfig().getServletContext());
        recentlyLoggedOutService = context.getBean(RecentlyLoggedOutService.class);
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        try {
            // Only ServletException is caught. IOException and runtime exceptions from later
            // filters propagate unchanged.
            filterChain.doFilter(request, response);
        } catch (ServletException e) {
            if (RpcUtils.isResponseClosedException(response, e)) {
                LOGGER.info(RpcUtils.getRootCause(e).getMessage() + ", host=" + request.getRemoteHost());
            } else if (e.getCause() instanceof UnknownSessionException) {
                UnknownSessionException use = (UnknownSessionException) e.getCause();
                // the session id is the bracketed part of the message; a recently logged out session gets a 403
                Matcher matcher = Pattern.compile("\\[([^\\]]+)\\]").matcher(use.getMessage());
                // The pattern takes the first bracketed text, so a message containing [abc123]
                // yields abc123. A message with no brackets falls through to the rethrow.
                if (matcher.find()) {
                    String sessionId = matcher.group(1);
                    if (recentlyLoggedOutService.isRecentlyLoggedOut(sessionId)) {
                        response.setStatus(403);
                        // Returning without rethrowing ends the request with the 403 status and
                        // nothing written to the body by this filter.
                        return;
                    }
                }
                throw e;
            } else {
                throw e;
            }
        }
    }
}
