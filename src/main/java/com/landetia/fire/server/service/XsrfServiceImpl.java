/*
 * Issues, clears and checks the XSRF cookie, whose name comes from the servlet context init
 * parameter xsrf.session_cookie_name. The token written into the cookie and the token a request is
 * checked against both come from the current user session through SessionUserDataService. Cookie
 * flags and the SameSite mode come from the shiro.session.cookie properties. A SameSite value of
 * Omit drops the attribute when the cookie is set and turns validation off.
 */
package com.landetia.fire.server.service;

import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.server.util.CookieWithSameSite;
import com.landetia.fire.server.util.InvalidXsrfTokenException;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.sdk.http.HttpMethod;

import javax.inject.Inject;
import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

/**
 * Service to set and validate XSRF cookie.
 */
@Service
public class XsrfServiceImpl implements XsrfService {
    private static final Logger LOGGER = LoggerFactory.getLogger(XsrfServiceImpl.class);

    @Inject
    private SessionUserDataService sessionUserDataService;

    @Autowired
    private Environment environment;

    /** {@inheritDoc} */
    @Override
    @Timed
    public void deleteXsrfCookie(final HttpServletRequest request, final HttpServletResponse response) {
        String xsrfTokenCookieName = xsrfTokenName(request.getServletContext());

        // A same-named cookie with path / and max age 0 tells the browser to discard the stored
        // one; the path matches the one setXsrfCookie uses.
        Cookie xsrfCookie = new Cookie(xsrfTokenCookieName, null);
        xsrfCookie.setPath("/");
        xsrfCookie.setHttpOnly(true);
        // Deletion always sets Secure and HttpOnly, whatever the configured flags are.
        xsrfCookie.setSecure(true);
        xsrfCookie.setMaxAge(0);

        response.addCookie(xsrfCookie);
        LOGGER.warn("deleting cookie");
    }

    /** {@inheritDoc} */
    @Override
    @Timed
    public void setXsrfCookie(final HttpServletRequest request, final HttpServletResponse response) {
        // A cookie set with this empty value is later rejected by validateXsrf, which refuses
        // empty cookie values.
        String xsrfToken = "";
        try {
            SessionUserData sessionUserData = sessionUserDataService.getSessionUserData();
            xsrfToken = sessionUserData.getXsrfToken();
        } catch (VaiUnknownAccountException ignored) {
            // No user session: the cookie is set with an empty token.
        }

        String xsrfCookieName = xsrfTokenName(request.getServletContext());
        Cookie xsrfCookie = new Cookie(xsrfCookieName, xsrfToken);

        String keyPre = "shiro.session.cookie";
        // Defaults when a property is absent: HttpOnly on, Secure off, SameSite Strict.
        boolean httpOnly = environment.getProperty(keyPre + ".httponly", Boolean.class, Boolean.TRUE);
        boolean secure = environment.getProperty(keyPre + ".secure", Boolean.class, Boolean.FALSE);
        String sameSite = environment.getProperty(keyPre + ".samesite", String.class, "Strict");
        xsrfCookie.setHttpOnly(httpOnly);
        xsrfCookie.setSecure(secure);  // Set to true to prevent sending the cookie over HTTP
        xsrfCookie.setPath("/");

        //if value has been set then add cookie with samesite setting. Otherwise use default
        if (sameSite.length() > 0 && !"Omit".equals(sameSite)) {
            // Values such as Strict or Lax are passed with the cookie to CookieWithSameSite; empty
            // or Omit falls to plain addCookie with no SameSite value.
            com.landetia.fire.server.util.CookieWithSameSite.addCookie(response, xsrfCookie, sameSite);
        } else {
            response.addCookie(xsrfCookie);
        }
    }


    /** {@inheritDoc} */
    @Override
    public String getXsrfTokenFromSession(HttpServletRequest request) {
        // A null request returns an empty token without asking the session service; otherwise the
        // token comes from the session, never from the request.
        if (request == null) {
            return "";
        }

        try {
            SessionUserData sessionUserData = sessionUserDataService.getSessionUserData();
            return sessionUserData.getXsrfToken();
        } catch (VaiUnknownAccountException e) {
            // No user session
            return "";
        }
    }

    /**
     * Validate that request has correct XSRF token
     *
     * @param request The HTTP request
     * @throws InvalidXsrfTokenException if the token does not match
     */
    @Override
    public void validateXsrf(HttpServletRequest request) throws InvalidXsrfTokenException {
        // The same init parameter is used as when setting, so the lookup finds the cookie that
        // setXsrfCookie issued.
        String xsrfCookieName = xsrfTokenName(request.getServletContext());

        Cookie xsrfCookie = getCookieByName(request, xsrfCookieName);
        // Same default as when setting the cookie: only an explicit "Omit" skips the check.
        String sameSite = environment.getProperty("shiro.session.cookie.samesite", String.class, "Strict");
        // With SameSite set to Omit, validation is skipped entirely and every request passes.
        if ("Omit".equals(sameSite)) {
            return;
        }
        // OPTIONS requests pass without any cookie check.
        if (request.getMethod().equals(HttpMethod.OPTIONS.toString())) {
            return;
        }
        // A missing or empty cookie is rejected before the session is consulted, so an empty
        // session token can never be matched.
        if (xsrfCookie == null || StringUtils.isEmpty(xsrfCookie.getValue())) {
            String message = request.getRequestURI() + " requested without XSRF cookie";
            LOGGER.warn(message);
            throw new InvalidXsrfTokenException(message);
        }

        // With no user session the expected token is an empty string, so any non-empty cookie
        // value fails the comparison below.
        String token = getXsrfTokenFromSession(request);
        if (!xsrfCookie.getValue().equals(token)) {
            String message = request.getRequestURI() + " request has invalid XSRF token. Remote address: "
                    + request.getRemoteAddr();
            LOGGER.warn(message);
            throw new InvalidXsrfTokenException(message);
        }
    }

    private Cookie getCookieByName(HttpServletRequest request, String name) {
        // The servlet API returns null when the request carries no cookies, which this guard
        // covers.
        if (request.getCookies() == null) {
            return null;
        }
        for (Cookie cookie : request.getCookies()) {
            // If several cookies share the name, the first in request order is used.
            if (cookie.getName().equals(name)) {
                return cookie;
            }
        }
        return null;
    }

    private String xsrfTokenName(ServletContext servletContext) {
        // Yields null when the init parameter is not configured.
        return servletContext.getInitParameter("xsrf.session_cookie_name");
    }
}
