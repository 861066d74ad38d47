/*
 * Keeps the first comma-separated Accept-Language entry, so "fi-FI,fi;q=0.9" gives "fi-FI". A
 * missing header gives "en".
 */
package com.landetia.fire.server.util;

import javax.servlet.http.HttpServletRequest;

public final class LocalUtil {
    public static String getRequestLocale(final HttpServletRequest request) {
        String lang = request.getHeader("Accept-Language");
        if (lang == null) {
            lang = "en";
        } else {
            lang = lang.split(",")[0];
        }
        return lang;
    }
}
