package com.landetia.wx.example;

import com.google.gwt.user.server.rpc.XsrfTokenServiceServlet;
import com.landetia.wx.alert.server.AlertInitializationServletConfig;
import com.landetia.wx.alerttable.server.AlertTableServletConfig;
import com.landetia.wx.config.WxBeServletConfig;
import com.landetia.wx.event.server.EventInitializationServletConfig;
import com.landetia.wx.event.server.SubscriptionHelper;
import com.landetia.wx.event.server.receiver.EventReceiverService;
import com.landetia.wx.eventtable.server.EventTableServletConfig;
import com.landetia.wx.localization.server.service.LocalizationServletConfig;
import com.landetia.wx.restservices.DesktopRestService;
import com.landetia.wx.restservices.MapViewContextRestService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.DispatcherType;
import javax.servlet.FilterRegistration;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletRegistration;
import javax.sql.DataSource;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.websocket.jsr356.server.deploy.WebSocketServerContainerInitializer;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;
import org.springframework.core.env.Environment;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.filter.DelegatingFilterProxy;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * The host's part for the wx and platform libraries, as a web application does it: Jetty on
 * 127.0.0.1 with the Spring context of {@link WxHostConfig}, the Shiro filter, the GWT RPC servlets
 * of the alert and event tables under the table page's module base (/tablehost) and WxBeServletConfig
 * with the localization service under the desktop page's (/wxdesktophost), the event receiver
 * (/receiver/v1/events) and its push
 * subscription at the Event service, the 071/072 REST services (/rest), the observation and source
 * group REST controllers (/api) and STOMP over SockJS (/messaging/stomp), the host pages and the
 * compiled GWT modules. Settings: wx-example/wx-example.properties, then the given ones, and
 * system properties above both.
 */
public final class WxHost implements AutoCloseable {

    public static final String TABLE_MODULE_BASE = "/tablehost";
    public static final String DESKTOP_MODULE_BASE = "/wxdesktophost";

    private final Server server;
    private final ServletContextHandler handler = new ServletContextHandler();
    private final AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();

    public WxHost(int port, Map<String, Object> settings) throws IOException {
        context.getEnvironment().getPropertySources().addLast(new MapPropertySource("wx-example", settings(settings)));
        context.register(WxHostConfig.class);
        Environment environment = context.getEnvironment();
        String application = environment.getRequiredProperty("application.name");

        server = new Server(new InetSocketAddress("127.0.0.1", port));
        // the compiled GWT modules (mvn package), served as they are
        File gwtOutput = new File(environment.getRequiredProperty("wx.example.gwt.dir"));
        if (gwtOutput.isDirectory()) {
            handler.setResourceBase(gwtOutput.getAbsolutePath());
        }
        // The desktop and map view context DTOs (JPA annotated) go over GWT RPC: GWT 2.10.1+ reads their
        // serialization policies only with this set (read when GWT RPC loads its first policy).
        System.setProperty("gwt.enhancedClasses.enabled", "true");
        // GWT's XSRF tokens of the desktop services belong to the Shiro session
        handler.setInitParameter("gwt.xsrf.session_cookie_name",
                environment.getProperty("shiro.session.cookie.name", "AUTH_TOKEN"));
        WebSocketServerContainerInitializer.configure(handler, null);
        handler.addEventListener(new ContextLoaderListener(context));
        handler.addEventListener(new ServletContextListener() {
            @Override
            public void contextInitialized(ServletContextEvent event) {
                prepareDatabase(context.getBean(DataSource.class), environment);
                registerServlets(event.getServletContext(), application);
            }
        });
        server.setHandler(handler);
    }

    /** The settings of wx-example/wx-example.properties with the given ones over them. */
    static Map<String, Object> settings(Map<String, Object> settings) throws IOException {
        Properties defaults = new Properties();
        try (InputStream in = WxHost.class.getResourceAsStream("/wx-example/wx-example.properties")) {
            defaults.load(in);
        }
        Map<String, Object> all = new HashMap<>();
        defaults.forEach((key, value) -> all.put((String) key, value));
        all.putAll(settings);
        return all;
    }

    private void registerServlets(ServletContext servletContext, String application) {
        FilterRegistration.Dynamic shiroFilter = servletContext.addFilter("shiroFilter", new DelegatingFilterProxy("shiroFilter"));
        shiroFilter.addMappingForUrlPatterns(EnumSet.of(DispatcherType.REQUEST, DispatcherType.ASYNC), false, "/*");
        shiroFilter.setAsyncSupported(true);

        AlertInitializationServletConfig.configure(servletContext, TABLE_MODULE_BASE);
        AlertTableServletConfig.configure(servletContext, TABLE_MODULE_BASE);
        EventInitializationServletConfig.configure(servletContext, TABLE_MODULE_BASE);
        EventTableServletConfig.configure(servletContext, TABLE_MODULE_BASE);
        WxBeServletConfig.configure(servletContext, DESKTOP_MODULE_BASE);
        LocalizationServletConfig.configure(servletContext, DESKTOP_MODULE_BASE);
        // the table page asks for its user through the same service
        servletContext.getServletRegistration("sessionUserDataGWTService")
                .addMapping(TABLE_MODULE_BASE + "/desktop/SessionUserDataService");
        servletContext.addServlet("xsrf", XsrfTokenServiceServlet.class).addMapping(DESKTOP_MODULE_BASE + "/gwt/xsrf");

        servletContext.addServlet("eventReceiver", new ServletContainer(new ResourceConfig(EventReceiverService.class)
                .register(JacksonFeature.class).register(context.getBean("restObjectMapper")))).addMapping("/receiver/*");
        servletContext.addServlet("wxRestApi", new ServletContainer(new ResourceConfig(DesktopRestService.class,
                MapViewContextRestService.class))).addMapping("/rest/*");
        AnnotationConfigWebApplicationContext mvc = new AnnotationConfigWebApplicationContext();
        mvc.register(WxHostMvcConfig.class);
        ServletRegistration.Dynamic dispatcher = servletContext.addServlet("wxMvc", new DispatcherServlet(mvc));
        dispatcher.addMapping("/api/*", "/messaging/*");
        dispatcher.setAsyncSupported(true);
        dispatcher.setLoadOnStartup(1);

        servletContext.addServlet("loginPage", new HostPageServlet("login.html", application)).addMapping("/login");
        servletContext.addServlet("tablePage", new HostPageServlet("table.html", application)).addMapping("/table.html");
        servletContext.addServlet("desktopPage", new HostPageServlet("desktop.html", application)).addMapping("/desktop.html");
        servletContext.addServlet("default", DefaultServlet.class).addMapping("/");
    }

    /**
     * The shipped tables (platform authentication, map view contexts, desktop components) where the
     * database lacks them, the web application and its subscription by the root organization, and
     * the view context that names the users' root source group.
     */
    static void prepareDatabase(DataSource dataSource, Environment environment) {
        new ResourceDatabasePopulator(new ClassPathResource("platform-auth/platform-auth-schema.sql"),
                new ClassPathResource("platform-auth/platform-auth-data.sql")).execute(dataSource);
        applyOnce(dataSource, "public.map_view_context", "wx-db/mapviewcontext-schema.sql");
        applyOnce(dataSource, "components.desktop", "wx-db/components-schema.sql");
        String application = environment.getRequiredProperty("application.name");
        String viewContext = environment.getRequiredProperty("wx.example.view-context");
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);
        jdbc.update("insert into application (code, name) values (?, ?) on conflict (code) do nothing", application, application);
        jdbc.update("insert into application_subscription (code, organization_id, application_id) select ?, o.id, a.id"
                + " from organization o, application a where o.code = 'root' and a.code = ? on conflict (code) do nothing",
                "root-" + application, application);
        jdbc.update("insert into view_context (code, name, source_group_id) values (?, ?, ?) on conflict (code) do nothing",
                viewContext, viewContext, environment.getRequiredProperty("wx.example.view-context.source-group"));
        jdbc.update("insert into view_context_subscription (code, organization_code, application_subscription_code, view_context_id)"
                + " select ?, 'root', ?, id from view_context where code = ? on conflict (code) do nothing",
                "root-" + application + "-" + viewContext, "root-" + application, viewContext);
    }

    /** The shipped DDL of a fixed schema, applied when the database does not have its tables yet. */
    public static void applyOnce(DataSource dataSource, String table, String script) {
        if (!new JdbcTemplate(dataSource).queryForObject("select to_regclass(?) is not null", Boolean.class, table)) {
            new ResourceDatabasePopulator(new ClassPathResource(script)).execute(dataSource);
        }
    }

    /**
     * Starts the web application, then subscribes its event receiver at the Event service.
     */
    public WxHost start() throws Exception {
        server.start();
        context.getBean(SubscriptionHelper.class).suscribeEvents(
                context.getEnvironment().getRequiredProperty("wx.example.event-subscription"),
                context.getEnvironment().getRequiredProperty("wx.example.event-service.url") + "/subscriptions/",
                url("/receiver/v1/events"));
        return this;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + path;
    }

    public AnnotationConfigWebApplicationContext getContext() {
        return context;
    }

    public ServletContextHandler getHandler() {
        return handler;
    }

    public void join() throws InterruptedException {
        server.join();
    }

    @Override
    public void close() throws Exception {
        server.stop();
    }
}
