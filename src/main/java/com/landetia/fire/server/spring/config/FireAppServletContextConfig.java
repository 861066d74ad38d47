package com.landetia.fire.server.spring.config;

import com.google.gwt.user.server.rpc.XsrfTokenServiceServlet;
import com.landetia.fire.server.spring.filter.RequestCachingFilter;
import com.landetia.platform.httpfilters.HttpLongCacheFilter;
import com.landetia.platform.httpfilters.HttpNoCacheFilter;
import com.landetia.platform.webui.admin.ui.identity.server.AdminIdentityServletConfig;
import com.landetia.platform.webui.admin.ui.system.server.AdminSystemServletConfig;
import com.landetia.platform.webui.admin.ui.user.server.AdminUserServletConfig;
import com.landetia.platform.webui.admin.ui.viewcontext.server.AdminViewContextServletConfig;
import com.landetia.wx.config.WxBeServletConfig;
import com.landetia.wx.gis.sld.server.SldLegendServletConfig;

import java.util.EnumSet;

import javax.servlet.DispatcherType;
import javax.servlet.FilterRegistration;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRegistration;

import org.glassfish.jersey.servlet.ServletContainer;
import org.springframework.boot.web.servlet.ServletContextInitializer;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.context.support.HttpRequestHandlerServlet;
import org.springframework.web.filter.DelegatingFilterProxy;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * This is analogous to web.xml. It configures and registers the servlets and filters with the
 * respective servlet container.
 */
@Configuration
public class FireAppServletContextConfig implements ServletContextInitializer {

    /**
     * Each application RPC servlet is mapped at this prefix plus a service name, for example
     * "/rpc" + "/LoggingServiceGwt" gives "/rpc/LoggingServiceGwt".
     */
    private static final String GWT_RPC_PREFIX = "/rpc";
    private static final String GWT_MODULE_NAME = "/fire";

    /**
     * setInitParameter returns false and keeps the old value when a parameter of that name already
     * exists, so a value set earlier in the context wins over the one given here.
     */
    @Override
    public void onStartup(ServletContext servletContext) throws ServletException {

        // set active spring profiles
        servletContext.setInitParameter("spring.profiles.active", "em-jse,fake");

        servletContext.setInitParameter("xsrf.session_cookie_name", "XSRFTOKEN");

        // These are the context parameters Quartz's servlet initializer reads: shut the scheduler
        // down when the web application is unloaded, and wait for running jobs while doing so.
        servletContext.setInitParameter("quartz:shutdown-on-unload", "true");
        servletContext.setInitParameter("quartz:wait-on-shutdown", "true");

        // GWT's XSRF servlets read this context parameter to find the session cookie from which
        // the XSRF token is derived; the token servlet added by configureGwtXsrf depends on it.
        servletContext.setInitParameter("gwt.xsrf.session_cookie_name", "XSRFTOKEN");

        // The map view context entities (JPA annotated) go over GWT RPC: GWT 2.10.1+ reads their
        // serialization policies only with this set (read when GWT RPC loads its first policy).
        System.setProperty("gwt.enhancedClasses.enabled", "true");

        registerFilters(servletContext);

        registerServlets(servletContext);
    }

    /**
     * Adds the defined filters to the filter chain of the {@link ServletContext}.
     * 
     * @param servletContext the servlet context to add the filters to
     */
    protected void registerFilters(ServletContext servletContext) {

        // Each filter is mapped with isMatchAfter false, so it runs ahead of any filters declared
        // in a deployment descriptor, and in the order added here; moving a block changes the
        // chain, e.g. corsFilter currently runs before shiroFilter.
        FilterRegistration.Dynamic filter = servletContext.addFilter("corsFilter",
                com.landetia.fire.server.spring.filter.CORSFilter.class);
        // addFilter returns null when a filter with this name is already registered, so the
        // existing registration is kept and this block is skipped.
        if (filter != null) {
            filter.addMappingForUrlPatterns(EnumSet.noneOf(DispatcherType.class), false, "/*");
            filter.setAsyncSupported(true);
        }

        filter =
                servletContext.addFilter("exceptionLoggingFilter",
                        com.landetia.fire.server.spring.filter.FireUncaughtExceptionHandlingFilter.class);
        if (filter != null) {
            filter.addMappingForUrlPatterns(EnumSet.noneOf(DispatcherType.class), false, "/*");
            filter.setAsyncSupported(true);
        }

        // DelegatingFilterProxy looks up the Spring bean named after the filter, so the root web
        // application context must hold a bean called "shiroFilter".
        filter = servletContext.addFilter("shiroFilter", DelegatingFilterProxy.class);
        if (filter != null) {
            filter.addMappingForUrlPatterns(EnumSet.noneOf(DispatcherType.class), false, "/*");
            filter.setAsyncSupported(true);

            filter.setInitParameter("staticSecurityManagerEnabled", "false");
        }

        filter = servletContext.addFilter("authenticatedCookieFilter",
                com.landetia.fire.server.spring.filter.AuthenticatedCookieFilter.class);
        if (filter != null) {
            filter.addMappingForUrlPatterns(EnumSet.noneOf(DispatcherType.class), false, "/*");
            filter.setAsyncSupported(true);
        }

        filter = servletContext.addFilter("contentCachingFilter",
                RequestCachingFilter.class);
        if (filter != null) {
            filter.addMappingForUrlPatterns(EnumSet.noneOf(DispatcherType.class), false, "/*");
            filter.setAsyncSupported(true);
        }

        // forceEncoding applies UTF-8 to both the request and the response, even when the request
        // already declares another encoding.
        filter = servletContext.addFilter("characterEncodingFilter",
                org.springframework.web.filter.CharacterEncodingFilter.class);
        if (filter != null) {
            filter.setInitParameter("encoding", "UTF-8");
            filter.setInitParameter("forceEncoding", "true");

            filter.addMappingForUrlPatterns(EnumSet.noneOf(DispatcherType.class), false, "/*");
            filter.setAsyncSupported(true);
        }

        // The regular expression matches paths containing ".cache.", "/openlayers_" followed by a
        // digit, or "/proj4-", such as "/fire/A1.cache.js" or "/openlayers_2/ol.js".
        filter = servletContext.addFilter("cacheForeverFilter", HttpLongCacheFilter.class);
        if (filter != null) {
            filter.setInitParameter("**PATTERN**",
                    "\\.cache\\.|/openlayers_\\d|/proj4-");

            filter.addMappingForUrlPatterns(EnumSet.noneOf(DispatcherType.class), false, "/*");
            filter.setAsyncSupported(true);
        }

        // Entries anchored with ^ match only at the start of the tested path:
        // "/rpc/LoggingServiceGwt" matches "^/rpc/". "/fire/fire.nocache.js" matches "\.nocache\."
        // but not the long-cache "\.cache\.", which needs a dot right before "cache". New servlet
        // paths that must not be cached need an entry, as the RPC, "/vsp/api/" and XSRF token
        // paths below have.
        filter = servletContext.addFilter("noCacheFilter", HttpNoCacheFilter.class);
        if (filter != null) {
            filter.setInitParameter(
                    "**PATTERN**",
                    "\\.nocache\\."
                            + "|^/$|^/app$|^/build$|^/data/|/hosted\\.html$|^/rpc/|^/vsp/api/|^/rpg/"
                            + "|^/fire/admin/|^/fire/desktop/|^/fire/gwt/xsrf|^/fire/legend/|^/XsrfGWTService"
                            + "|^/health/check|^/configure/|^/auth/login|^/auth/logout|^/error|^/licenses.txt");

            filter.addMappingForUrlPatterns(EnumSet.noneOf(DispatcherType.class), false, "/*");
            filter.setAsyncSupported(true);
        }
    }

    /**
     * Registers the servlets with a given {@link ServletContext}
     * 
     * @param servletContext the servlet context to which they are registered
     */
    protected void registerServlets(ServletContext servletContext) {

        // HttpRequestHandlerServlet forwards each request to the Spring bean named like the
        // servlet, here "lightningProxy". addServlet returns null for a name already registered,
        // so these chained addMapping calls rely on every servlet name being unique in the
        // context.
        servletContext.addServlet("lightningProxy", HttpRequestHandlerServlet.class)
                .addMapping("/lightning", "/lightning/*");

        // Builds its own annotation-based application context from FireAppControllerConfig;
        // load-on-startup 1 creates it at startup instead of on the first request.
        ServletRegistration.Dynamic springServlet = servletContext.addServlet("spring", DispatcherServlet.class);
        springServlet.setLoadOnStartup(1);
        springServlet.setInitParameter("contextClass",
                "org.springframework.web.context.support.AnnotationConfigWebApplicationContext");
        springServlet.setInitParameter("contextConfigLocation",
                "com.landetia.fire.server.spring.config.FireAppControllerConfig");
        // "/" makes this the default servlet: by servlet mapping precedence, "/rpc/..." goes to
        // the GWT servlets and "/vsp/api/..." to Jersey, and any path no other mapping claims
        // falls through to here.
        springServlet.addMapping("/fire/error", "/");

        registerPlatformGWTServlets(servletContext);
        registerGWTServlets(servletContext);

        // The javax.ws.rs.Application parameter names the JAX-RS application class that Jersey
        // loads at startup for every path under "/vsp/api/".
        ServletRegistration.Dynamic vspApiServlet = servletContext.addServlet("vspApi", ServletContainer.class);
        vspApiServlet.setLoadOnStartup(1);
        vspApiServlet.setInitParameter("javax.ws.rs.Application",
                "com.landetia.fire.server.spring.config.event.EventResourceConfig");
        vspApiServlet.addMapping("/vsp/api/*");
    }

    protected String[] mvcMappings() {

        return new String[] {};
    }

    /**
     * Registers all servlets for a particular GWT module with the provided ServletContext.
     * 
     * @param servletContext The ServletContext to which the servlets are to be added
     */
    private void registerGWTServlets(ServletContext servletContext) {

        // Each service follows one pattern: a unique servlet name, its class, and GWT_RPC_PREFIX
        // plus the service name, e.g. "/rpc/UiConfigurationServiceGwt".
        servletContext.addServlet("uiConfigurationService",
                com.landetia.fire.server.gwt.servlet.UiConfigurationServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/UiConfigurationServiceGwt");

        servletContext.addServlet("userLoginService",
                com.landetia.fire.server.gwt.servlet.UserLoginServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/UserLoginServiceGwt");

        servletContext.addServlet("loggingService",
                com.landetia.fire.server.gwt.servlet.LoggingServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/LoggingServiceGwt");

        servletContext.addServlet("radarViewService",
                com.landetia.fire.server.gwt.servlet.RadarViewServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/RadarViewServiceGwt");

        servletContext.addServlet("userPreferencesService",
                com.landetia.fire.server.gwt.servlet.UserPreferencesServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/UserPreferencesServiceGwt");

        servletContext.addServlet("colorScaleService",
                com.landetia.fire.server.gwt.servlet.ColorScaleServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/ColorScaleServiceGwt");

        servletContext.addServlet("crossSectionService",
                com.landetia.fire.server.gwt.servlet.CrossSectionServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/CrossSectionServiceGwt");

        servletContext.addServlet("licenseViewService",
                com.landetia.fire.server.gwt.servlet.LicenseViewServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/LicenseViewServiceGwt");

        servletContext.addServlet("geographicalSearchService",
                com.landetia.fire.server.gwt.servlet.GeographicalSearchServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/GeographicalSearchServiceGwt");

        servletContext.addServlet("motionVectorFieldService",
                com.landetia.fire.server.gwt.servlet.MotionVectorFieldServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/MotionVectorFieldServiceGwt");

        servletContext.addServlet("protectedAreaService",
                com.landetia.fire.server.gwt.servlet.ProtectedAreaServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/ProtectedAreaServiceGwt");

        servletContext.addServlet("fireEventService",
                com.landetia.fire.server.gwt.servlet.FireEventServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/FireEventServiceGwt");

        servletContext.addServlet("fireAlertService",
                com.landetia.fire.server.gwt.servlet.FireAlertServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/FireAlertServiceGwt");

        servletContext.addServlet("productTimesService",
                com.landetia.fire.server.gwt.servlet.ProductTimesServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/ProductTimesServiceGwt");

        servletContext.addServlet("productConfigurationService",
                com.landetia.fire.server.gwt.servlet.ProductConfigurationServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/ProductConfigurationServiceGwt");

        servletContext.addServlet("radarRangeCalculator",
                com.landetia.fire.server.gwt.servlet.RadarRangeCalculatorGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/RadarRangeCalculatorGwt");

        servletContext.addServlet("compositeRadarConfigService",
                com.landetia.fire.server.gwt.servlet.CompositeRadarConfigServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/CompositeRadarConfigServiceGwt");

        servletContext.addServlet("savedViewService",
                com.landetia.fire.server.gwt.servlet.SavedViewServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/SavedViewServiceGwt");

        servletContext.addServlet("savedViewPreconfiguredProductService",
                com.landetia.fire.server.gwt.servlet.SavedViewPreconfiguredProductServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/SavedViewPreconfiguredProductServiceGwt");

        servletContext.addServlet("warningService",
                com.landetia.fire.server.gwt.servlet.WarningServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/WarningServiceGwt");

        servletContext.addServlet("liveNonmapService",
                com.landetia.fire.server.gwt.servlet.LiveNonmapServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/LiveNonmapServiceGwt");

        servletContext.addServlet("notificationService",
                com.landetia.fire.server.gwt.servlet.NotificationServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/NotificationServiceGwt");

        servletContext.addServlet("turbulenceService",
                com.landetia.fire.server.gwt.servlet.TurbulenceServiceGwtServlet.class)
                .addMapping(GWT_RPC_PREFIX + "/TurbulenceServiceGwt");

        // Maps the application's XSRF RPC service at "/rpc/XsrfGWTService", apart from GWT's token
        // servlet at "/fire/gwt/xsrf".
        servletContext.addServlet("XsrfGWTService", com.landetia.fire.server.service.XsrfGWTServiceImpl.class)
                .addMapping(GWT_RPC_PREFIX + "/XsrfGWTService");
    }

    private void registerPlatformGWTServlets(ServletContext servletContext) {

        WxBeServletConfig.configure(servletContext, GWT_MODULE_NAME);
        configureGwtXsrf(servletContext);

        SldLegendServletConfig.configure(servletContext, GWT_MODULE_NAME);
        AdminSystemServletConfig.configure(servletContext, GWT_MODULE_NAME);
        AdminIdentityServletConfig.configure(servletContext, GWT_MODULE_NAME);
        AdminUserServletConfig.configure(servletContext, GWT_MODULE_NAME);
        AdminViewContextServletConfig.configure(servletContext, GWT_MODULE_NAME);
    }

    private void configureGwtXsrf(ServletContext servletContext) {
        // GWT's token servlet lands at "/fire" + "/gwt/xsrf" = "/fire/gwt/xsrf", which the
        // "^/fire/gwt/xsrf" entry of the no-cache pattern also matches.
        servletContext.addServlet("xsrf", XsrfTokenServiceServlet.class)
                .addMapping(GWT_MODULE_NAME + "/gwt/xsrf");
    }
}
