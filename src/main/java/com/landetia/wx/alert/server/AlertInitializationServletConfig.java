/*
 * Registers the initialization servlet at the prefix plus /alertInitializationService, for example
 * /app/alertInitializationService for the prefix /app.
 */
package com.landetia.wx.alert.server;

import javax.servlet.ServletContext;

public final class AlertInitializationServletConfig {

	private AlertInitializationServletConfig() {
	}

	public static void configure(ServletContext servletContext, String prefix) {
		servletContext.addServlet("alertInitializationService", AlertInitializationGWTServiceImpl.class)
		.addMapping(prefix + "/alertInitializationService");
	}

}
