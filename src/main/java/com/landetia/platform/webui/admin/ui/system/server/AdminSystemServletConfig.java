package com.landetia.platform.webui.admin.ui.system.server;

import javax.servlet.ServletContext;

/**
 * Registers the RPC servlet of the system administration pages under prefix + "/admin/" (with
 * the "/fire" prefix "/fire/admin/system", for administrators only by the Shiro rules).
 */
public final class AdminSystemServletConfig {

    private AdminSystemServletConfig() {
    }

    public static void configure(ServletContext servletContext, String prefix) {
        servletContext.addServlet("adminSystemGWTService", AdminSystemGWTServiceImpl.class).addMapping(
            prefix + "/admin/system");
    }
}
