package com.landetia.wx.gis.sld.server;

import javax.servlet.ServletContext;

/**
 * Registers the SLD legend servlet under prefix + "/legend/", which the map's SLD legend panel
 * (wx.gis.sld.client.LegendPanelImpl) calls. Neither that panel nor its service is in the
 * repository, so there is no servlet to register.
 */
public final class SldLegendServletConfig {

    private SldLegendServletConfig() {
    }

    public static void configure(ServletContext servletContext, String prefix) {
        // no legend servlet exists (see the class comment)
    }
}
