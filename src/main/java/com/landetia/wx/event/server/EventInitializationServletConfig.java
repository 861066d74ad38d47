/*
 * Registers EventInitializationGWTServiceImpl as a servlet named eventInitializationService,
 * mapped to the given web-app identifier followed by /eventInitializationService.
 */
package com.landetia.wx.event.server;

import javax.servlet.ServletContext;

public class EventInitializationServletConfig
{
	private EventInitializationServletConfig() {}
	
	public static void configure(final ServletContext servletContext, final String webAppIdentifier) {
		servletContext.addServlet("eventInitializationService", EventInitializationGWTServiceImpl.class)
			.addMapping(new String[]{webAppIdentifier + "/eventInitializationService"});
	}
}
