package com.landetia.platform.webui.admin.ui.user.server;

import javax.servlet.ServletContext;

/**
 * Registers the RPC servlets of the user administration pages under prefix + "/admin/". Neither those
 * pages' client controllers nor their RPC service interfaces are in the repository, so there is no
 * servlet to register; the administration servlets that exist are registered by WxBeServletConfig.
 */
public final class AdminUserServletConfig {

    private AdminUserServletConfig() {
    }

    public static void configure(ServletContext servletContext, String prefix) {
        // no user administration servlet exists (see the class comment)
    }
}
