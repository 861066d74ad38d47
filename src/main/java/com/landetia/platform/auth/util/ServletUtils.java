package com.landetia.platform.auth.util;

import com.landetia.platform.auth.resource.AppAuthConst;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * Cookies telling the browser, and the server, which user last logged in.
 */
public final class ServletUtils {

    private ServletUtils() {
    }

    /**
     * @return a cookie readable by page scripts holding the username
     */
    public static Cookie createUsernameCookie(HttpServletRequest request, String username) {
        return createCookie(request, AppAuthConst.USERNAME_COOKIE, username, false);
    }

    /**
     * @return an HTTP-only cookie holding the username
     */
    public static Cookie createUsernameServerCookie(HttpServletRequest request, String username) {
        return createCookie(request, AppAuthConst.USERNAME_COOKIE_SERVER, username, true);
    }

    private static Cookie createCookie(HttpServletRequest request, String name, String value, boolean httpOnly) {
        Cookie cookie = new Cookie(name, value);
        String path = request.getContextPath();
        cookie.setPath(path == null || path.isEmpty() ? "/" : path);
        cookie.setHttpOnly(httpOnly);
        cookie.setSecure(request.isSecure());
        return cookie;
    }
}
