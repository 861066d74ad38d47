package com.landetia.fire.server.service;

import com.landetia.fire.server.util.InvalidXsrfTokenException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Keeps the session's XSRF token in a cookie and checks incoming requests against it. The cookie
 * is compared with the token held in the user's session, not with any request header.
 */
public interface XsrfService {
    /**
     * Delete XSRF cookie
     * @param request HTTP request
     * @param response HTTP response
     */
    void deleteXsrfCookie(HttpServletRequest request, HttpServletResponse response);

    /**
     * Set default XSRF cookie for user session
     * @param request HTTP request
     * @param response HTTP response
     */
    void setXsrfCookie(HttpServletRequest request, HttpServletResponse response);

    /**
     * Get XSRF token from session. Empty if there is no request or no session
     * @return XSRF token
     */
    String getXsrfTokenFromSession(HttpServletRequest request);

    /**
     * Validate that request has correct XSRF token
     * @param request The HTTP request
     * @throws InvalidXsrfTokenException if the token does not match
     */
    void validateXsrf(HttpServletRequest request) throws InvalidXsrfTokenException;

}
