/*
 * Registers LocalizationServiceImpl with the servlet container under the given base path.
 */
package com.landetia.wx.localization.server.service;

import javax.servlet.ServletContext;

public final class LocalizationServletConfig {
    private LocalizationServletConfig() {
    }

    public static void configure(ServletContext servletContext, String baseUrlPath) {
        // For example, the base path "/app" maps to "/app/localization". Registration must happen
        // while the context is being initialized.
        servletContext.addServlet("localizationServlet", LocalizationServiceImpl.class).addMapping(
                baseUrlPath + "/localization");
    }
}
