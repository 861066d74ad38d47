package com.landetia.platform.webui.admin.ui.viewcontext.server;

import javax.servlet.ServletContext;

/**
 * Registers the RPC servlets of the viewcontext administration pages under prefix + "/admin/". Neither those
 * pages' client controllers nor their RPC service interfaces are in the repository, so there is no
 * servlet to register; the administration servlets that exist are registered by WxBeServletConfig.
 */
public final class AdminViewContextServletConfig {

    private AdminViewContextServletConfig() {
    }

    public static void configure(ServletContext servletContext, String prefix) {
        // no viewcontext administration servlet exists (see the class comment)
    }
}
