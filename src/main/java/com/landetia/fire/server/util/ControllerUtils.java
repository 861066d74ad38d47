/*
 * Writes raw bytes or UTF-8 HTML into servlet responses with the content type and length set
 * first. It also picks a locale string for a request: the session user's own locale when one is
 * set, otherwise the first entry of the request's Accept-Language header via LocalUtil.
 */
package com.landetia.fire.server.util;

import com.google.common.net.MediaType;
import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utilities to controller implementations.
 */
public final class ControllerUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(ControllerUtils.class);

    private ControllerUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * The text is encoded as UTF-8 and the same charset is declared in the content type, so the
     * client decodes exactly the bytes written.
     */
    public static void sendHtml(final HttpServletResponse resp, final String text) throws IOException {
        sendBytes(resp, "text/html; charset=UTF-8", text.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * Type and length are set before the body is written because headers cannot change once
     * writing has committed the response. The length is a byte count, not a character count, so
     * "é" counts as 2.
     */
    private static void sendBytes(final HttpServletResponse resp, final String mime, final byte[] bytes)
            throws IOException {
        resp.setContentType(mime);
        resp.setContentLength(bytes.length);
        resp.getOutputStream().write(bytes);
    }

    /**
     * Public entry for Guava's MediaType, whose toString gives the header form, for example
     * "text/plain; charset=utf-8".
     */
    public static void sendBytes(final HttpServletResponse resp, final MediaType mime, final byte[] bytes)
            throws IOException {
        sendBytes(resp, mime.toString(), bytes);
    }

    /**
     * Returns the first cookie whose name matches exactly (case-sensitive), or null when no cookie
     * matches.
     */
    private static Cookie getCookieByName(final HttpServletRequest request, final String name) {
        for (final Cookie cookie : request.getCookies()) {
            if (cookie.getName().equals(name)) {
                return cookie;
            }
        }
        return null;
    }

    /**
     * Get user's locale for HTTP request.
     *
     * @return locale
     */
    public static String getDesiredLocale(final HttpServletRequest request, final UserLoginService userLoginService) {
        String locale;
        try {
            // The login service's checked exceptions are rethrown unchecked, so callers need no
            // throws clause.
            locale = userLoginService.getSessionUserData().getLocale();
        } catch (UserDoesNotExistException | ClientLicenseException e) {
            throw new RuntimeException("Error getting user session.", e);
        }
        // The request header is consulted only when the session user has no locale set.
        if (locale == null) {
            locale = LocalUtil.getRequestLocale(request);
        }
        return locale;
    }
}
