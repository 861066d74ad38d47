/*
 * Registers the event service servlet under the name eventGWTService and maps it to one URL below
 * the given prefix.
 */
package com.landetia.wx.eventtable.server;

import javax.servlet.ServletContext;
import javax.servlet.ServletRegistration;

public final class EventTableServletConfig {

    private EventTableServletConfig() {}

    public static void configure(ServletContext servletContext, String urlPrefix) {
        ServletRegistration eventGwtServiceReg = servletContext.addServlet("eventGWTService",
            EventGWTServiceImpl.class);
        // The prefix is joined directly, so a prefix of "/app" gives "/app/eventService".
        eventGwtServiceReg.addMapping(urlPrefix + "/eventService");
    }

}
