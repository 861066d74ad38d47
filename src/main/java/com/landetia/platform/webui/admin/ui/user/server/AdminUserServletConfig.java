package com.landetia.platform.webui.admin.ui.user.server;

import javax.servlet.ServletContext;

/**
 * Registers the RPC servlet of the user administration pages under prefix + "/admin/" (with
 * the "/fire" prefix "/fire/admin/user", for administrators only by the Shiro rules).
 */
public final class AdminUserServletConfig {

    private AdminUserServletConfig() {
    }

    public static void configure(ServletContext servletContext, String prefix) {
        servletContext.addServlet("adminUserGWTService", AdminUserGWTServiceImpl.class).addMapping(
            prefix + "/admin/user");
    }
}
