package com.landetia.wx.webcomp.common;

import com.google.gwt.user.client.Window;

/**
 * What the browser is.
 */
public final class UserAgentUtils {

    private UserAgentUtils() {
    }

    /** True on phones and tablets, where the desktop shows its mobile layout. */
    public static boolean isMobileView() {
        String userAgent = Window.Navigator.getUserAgent();
        return userAgent != null && userAgent.matches("(?i).*(mobile|android|iphone|ipad|ipod).*");
    }
}
