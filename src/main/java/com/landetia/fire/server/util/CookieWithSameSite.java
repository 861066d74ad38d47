/*
 * Builds one Set-Cookie header by hand from the cookie's name, value, path, domain, max age,
 * secure and HttpOnly flags, then the given SameSite value.
 */
package com.landetia.fire.server.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * Adds a cookie with a SameSite attribute, which {@link Cookie} (Servlet 3/4) cannot carry, as a
 * Set-Cookie header.
 */
public final class CookieWithSameSite {

    private CookieWithSameSite() {
    }

    public static void addCookie(HttpServletResponse response, Cookie cookie, String sameSite) {
        StringBuilder header = new StringBuilder();
        // A null value gives "name="; name and value are written without quoting or encoding.
        header.append(cookie.getName()).append('=').append(cookie.getValue() == null ? "" : cookie.getValue());
        if (cookie.getPath() != null) {
            header.append("; Path=").append(cookie.getPath());
        }
        if (cookie.getDomain() != null) {
            header.append("; Domain=").append(cookie.getDomain());
        }
        // A negative max age, the Cookie default, leaves out Max-Age so the cookie lasts for the
        // session, while 0 is written as Max-Age=0.
        if (cookie.getMaxAge() >= 0) {
            header.append("; Max-Age=").append(cookie.getMaxAge());
        }
        if (cookie.getSecure()) {
            header.append("; Secure");
        }
        if (cookie.isHttpOnly()) {
            header.append("; HttpOnly");
        }
        header.append("; SameSite=").append(sameSite);
        // addHeader keeps any other Set-Cookie headers; name id, value x, path /, max age 3600,
        // secure and SameSite Lax give "id=x; Path=/; Max-Age=3600; Secure; SameSite=Lax".
        response.addHeader("Set-Cookie", header.toString());
    }
}
