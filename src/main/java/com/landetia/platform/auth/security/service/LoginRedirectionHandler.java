package com.landetia.platform.auth.security.service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Handlers that return a redirection URL when a user logs in.
 *
 */
public interface LoginRedirectionHandler {

    /**
     * Returns the URL to redirect to once the user is logged in.
     * @param request The HTTP request.
     * @param response The HTTP response.
     * @param username The name of the user.
     * @return The URL where the user should be redirected to, null otherwise.
     */
    String getRedirectUrl(HttpServletRequest request, HttpServletResponse response, String username);
}
