/*
 * Registers the acknowledgement servlet under urlBase; for example, "/app" maps it to
 * "/app/alertAckService".
 */
package com.landetia.wx.alerttable.server;

import javax.servlet.ServletContext;

public final class AlertTableServletConfig
{
    private AlertTableServletConfig()
    {
    }

    public static void configure(ServletContext sc, String urlBase)
    {
        sc.addServlet("alertAckService", AlertAckGWTServiceImpl.class).addMapping(urlBase + "/alertAckService");
    }
}
