/*
 * Sets up a servlet context in code. It builds a root Spring annotation context from one
 * configuration class and sets the Quartz init parameters. It then adds listeners for Quartz,
 * persistence, the Spring root context and request scope, and lets the ServletMappingConfig
 * register its own listeners, filters and servlets. When an MVC configuration class is given, it
 * also registers a DispatcherServlet with its own annotation context on the patterns that
 * ServletMappingConfig supplies. configure must run while the servlet context is still
 * initializing, because the ServletContext add methods are only allowed then.
 */
package com.landetia.wx.config;

import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRegistration;

import org.quartz.ee.servlet.QuartzInitializerListener;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.request.RequestContextListener;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

public class ServletInitializerConfig {

    private static final Logger logger = LoggerFactory.getLogger(ServletInitializerConfig.class);
    private final Class<?> applicationSpringConfiguration;
    private final Class<?> mvcSpringConfiguration;
    /**
     * Supplies both the application's own registrations and the MVC URL patterns, so configure and
     * mvcRegistration read the same instance.
     */
    private final ServletMappingConfig servletMappingConfig;

    /**
     * mvcSpringConfiguration may be null, in which case configure never registers a
     * DispatcherServlet.
     */
    public ServletInitializerConfig(ServletMappingConfig servletMappingConfig,
            Class<?> applicationSpringConfiguration, Class<?> mvcSpringConfiguration) {
        this.applicationSpringConfiguration = applicationSpringConfiguration;
        this.mvcSpringConfiguration = mvcSpringConfiguration;
        this.servletMappingConfig = servletMappingConfig;
    }

    /**
     * Method that will configure and register the servlet in Tomcat without
     * web.xml
     */
    public void configure(ServletContext servletContext) throws ServletException {

        // Create the 'root' Spring application context
        AnnotationConfigWebApplicationContext appContext = new AnnotationConfigWebApplicationContext();
        // The context is only registered here, not refreshed; ContextLoaderListener refreshes it
        // when the servlet context starts.
        appContext.register(applicationSpringConfiguration);

        // parameters just required by quartz, in place of web.xml
        servletContext.setInitParameter("contextConfigLocation", "");
        // Together these make the Quartz listener start the scheduler when the context loads and
        // shut it down, waiting for running jobs, when it unloads.
        servletContext.setInitParameter("quartz:shutdown-on-unload", "true");
        servletContext.setInitParameter("quartz:wait-on-shutdown", "true");
        servletContext.setInitParameter("quartz:start-on-load", "true");

        // register the quartz listener
        servletContext.addListener(new QuartzInitializerListener());
        // Listeners are notified in the order they are added, so Quartz is initialized before the
        // root Spring context is loaded.
        servletContext.addListener(new WxPersistenceContextListener());
        servletContext.addListener(new ContextLoaderListener(appContext));
        servletContext.addListener(new RequestContextListener());

        servletMappingConfig.configure(servletContext);
        if (mvcSpringConfiguration != null) {
            mvcRegistration(servletContext);
        }
    }

    /**
     * After a warning it returns without registering anything when Spring MVC is missing, so
     * startup still completes without the MVC servlet.
     */
    private void mvcRegistration(ServletContext servletContext) {
        try {
            Class.forName("org.springframework.web.servlet.DispatcherServlet");
        }
        catch (ClassNotFoundException e) {
            logger.warn(
                "org.springframework.web.servlet.DispatcherServlet not found on the classpath. Are you missing org.springframework:spring-webmvc dependency?");
            return;
        }

        // Create MVC application context
        AnnotationConfigWebApplicationContext mvcContext = new AnnotationConfigWebApplicationContext();
        mvcContext.register(mvcSpringConfiguration);

        // Create and register the DispatcherServlet
        DispatcherServlet servlet = new DispatcherServlet(mvcContext);
        ServletRegistration.Dynamic appServlet = servletContext.addServlet("appServlet", servlet);
        // Load-on-startup 1 creates the DispatcherServlet, and so refreshes the MVC context, at
        // deployment rather than on the first request.
        appServlet.setLoadOnStartup(1);
        appServlet.setAsyncSupported(true);
        // The returned set holds the patterns already mapped to another servlet; those are not
        // given to appServlet.
        final Set<String> mappingConflicts = appServlet.addMapping(servletMappingConfig.mvcMappings());

        if (!mappingConflicts.isEmpty()) {
            for (String s : mappingConflicts) {
                logger.error("Mapping conflict: " + s);
            }
            throw new IllegalStateException("'appServlet' cannot be mapped to '/' under Tomcat versions <= 7.0.14");
        }
    }
}
