package com.landetia.platform.webui.admin.ui.identity.server;

import javax.servlet.ServletContext;

/**
 * Registers the RPC servlet of the identity administration pages under prefix + "/admin/" (with
 * the "/fire" prefix "/fire/admin/identity", for administrators only by the Shiro rules).
 */
public final class AdminIdentityServletConfig {

    private AdminIdentityServletConfig() {
    }

    public static void configure(ServletContext servletContext, String prefix) {
        servletContext.addServlet("adminIdentityGWTService", AdminIdentityGWTServiceImpl.class).addMapping(
            prefix + "/admin/identity");
    }
}
