/*
 * Registers a fixed set of GWT service servlets and file resource servlets on a servlet context.
 * Each servlet is added by class under its own name. The RPC services are mapped under the given
 * prefix, split into desktop and admin paths. The two file resource servlets are mapped to fixed
 * paths that ignore the prefix.
 */
package com.landetia.wx.config;

import com.landetia.vsoweb.presentation.DesktopGWTServiceImpl;
import com.landetia.vsoweb.presentation.FileResourceServlet;
import com.landetia.vsoweb.presentation.FileResourceUploadServlet;
import com.landetia.vsoweb.presentation.SystemPropertyGWTServiceImpl;
import com.landetia.vsoweb.presentation.TimeZoneGWTServiceImpl;
import com.landetia.vsoweb.presentation.mapconfig.SRSDefinitionGWTServiceImpl;
import com.landetia.vsoweb.presentation.mapdefinition.MapViewContextGWTServiceImpl;
import com.landetia.wx.common.server.PreferenceGWTServiceImpl;
import com.landetia.wx.common.server.SessionUserDataGWTServiceImpl;

import javax.servlet.ServletContext;

public final class WxBeServletConfig {

    /**
     * Only the static configure method is used, so no instance is ever created.
     */
    private WxBeServletConfig() {
    }

    /**
     * Registers the common servlets.
     * 
     * @param servletContext
     * @param prefix
     *            the prefix that will be added to the servlet urls
     */
    public static void configure(ServletContext servletContext, String prefix) {
        /* Servlet registrations */
        servletContext.addServlet("sessionUserDataGWTService", SessionUserDataGWTServiceImpl.class).addMapping(
            prefix + "/desktop/SessionUserDataService");
        // ServletContext.addServlet returns null when a servlet with that name is already
        // registered, so configure should run only once per context.
        servletContext.addServlet("preferenceGWTService", PreferenceGWTServiceImpl.class).addMapping(
            prefix + "/desktop/PreferenceService");
        // SystemPropertyGWTService and SRSDefinitionGWTService are placed under /admin; the other
        // RPC services here go under /desktop.
        servletContext.addServlet("systemPropertyGWTService", SystemPropertyGWTServiceImpl.class).addMapping(
            prefix + "/admin/SystemPropertyGWTService");
        servletContext.addServlet("timeZoneGWTService", TimeZoneGWTServiceImpl.class).addMapping(
            prefix + "/desktop/TimeZoneGWTService");
        servletContext.addServlet("desktopGWTService", DesktopGWTServiceImpl.class).addMapping(
            prefix + "/desktop/DesktopGWTService");
        servletContext.addServlet("mapViewContextGWTService", MapViewContextGWTServiceImpl.class).addMapping(
            prefix + "/desktop/MapViewContextGWTService");
        servletContext.addServlet("srsDefinitionGWTService", SRSDefinitionGWTServiceImpl.class).addMapping(
            prefix + "/admin/SRSDefinitionGWTService");

        // Unlike the services above, these two mappings get no prefix, so they stay at the context
        // root whatever the module prefix is.
        servletContext.addServlet("fileResource", FileResourceServlet.class).addMapping("/desktop/FileResource");
        servletContext.addServlet("fileResourceUpload", FileResourceUploadServlet.class).addMapping(
            "/admin/FileResourceUpload");
    }

}
