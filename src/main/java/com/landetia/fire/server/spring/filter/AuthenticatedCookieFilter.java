/*
 * Servlet filter that, on each request, sets the authenticated cookie when a session is active and
 * its user is authenticated, and deletes it otherwise, then continues the chain. At startup,
 * initFilterBean overwrites both injected fields with beans from the root web application context.
 * That context must exist, or initialization throws.
 */
package com.landetia.fire.server.spring.filter;

import com.landetia.fire.server.service.auth.FireAuthenticationService;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;

import java.io.IOException;

import javax.inject.Inject;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * A Filter to set and delete our authenticated cookie depending on if a user is logged in or not
 */
public class AuthenticatedCookieFilter extends OncePerRequestFilter {
    @Inject
    @Qualifier("fireAuthenticationService")
    private FireAuthenticationService authenticationService;

    @Inject
    private SessionUserDataService sessionUserDataService;

    @Override
    protected void initFilterBean() throws ServletException {
        WebApplicationContext context = WebApplicationContextUtils
                .getRequiredWebApplicationContext(getFilterConfig().getServletContext());

        // The lookup is by type, so the field's qualifier plays no part here. Several
        // FireAuthenticationService beans with none marked primary would make this lookup fail.
        authenticationService = context.getBean(FireAuthenticationService.class);
        sessionUserDataService = context.getBean(SessionUserDataService.class);
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {
        // Both conditions must hold. An active session whose user is not authenticated still has
        // the cookie deleted.
        if (sessionUserDataService.isSessionActive() && sessionUserDataService.isUserAuthenticated()) {
            authenticationService.setAuthenticatedCookie(response);
        } else {
            authenticationService.deleteAuthenticatedCookie(response);
        }

        // The cookie is changed before later filters run, so the header is added while the
        // response is not yet committed.
        filterChain.doFilter(request, response);
    }
}
