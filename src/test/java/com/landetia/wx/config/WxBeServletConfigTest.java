/*
 * Starts, once for the class, a Jetty server on loopback whose servlet context builds a Spring web
 * context from WxTestConfig and then registers the back-end servlets. It also prepares a run
 * schema, the auth tables and data, an application with its subscription, and an administrator.
 * Before each test the administrator logs in and its subject is bound to the test thread, so
 * servlet instances can be called directly. processCall gives GWT RPC's encoded answer, and some
 * tests use plain HTTP. After all tests the server stops, this run's rows are deleted and the
 * schema is dropped.
 */
package com.landetia.wx.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gwt.user.server.rpc.RPCRequest;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.google.gwt.user.server.rpc.SerializationPolicy;
import com.google.gwt.user.client.rpc.SerializationException;
import com.landetia.platform.auth.identity.IdentityServiceSpringConfig;
import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityManagementMessages;
import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.identity.api.service.RealmService;
import com.landetia.platform.auth.identity.service.IdentityServiceInternal;
import com.landetia.platform.auth.resource.AuthenticationTokenImpl;
import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.security.AppAuthShiroSpringConfig;
import com.landetia.platform.auth.security.AuthzShiroPsConfig;
import com.landetia.platform.auth.security.IslandSecurityConfig;
import com.landetia.platform.auth.security.audit.AuditServiceSpringConfig;
import com.landetia.platform.auth.security.service.AuthenticationServiceImpl;
import com.landetia.platform.auth.security.session.UserSessionServiceSpringConfig;
import com.landetia.platform.auth.subscription.SubscriptionServiceSpringConfig;
import com.landetia.platform.auth.usermgmt.UserServiceSpringConfig;
import com.landetia.platform.auth.usermgmt.api.resource.OrganizationMembership;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.platform.auth.usermgmt.service.UserServiceInternal;
import com.landetia.platform.webui.mapviewcontext.MapViewContextServiceSpringConfig;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerType;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerUsage;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewGeneral;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.platform.webui.mapviewcontext.api.service.MapViewContextService;
import com.landetia.vsoweb.WxSpringEmConfig;
import com.landetia.vsoweb.client.model.component.Desktop;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.vsoweb.service.FileResourceServiceImpl;
import com.landetia.vsoweb.service.SystemPropertyServiceImpl;
import com.landetia.wx.common.shared.exceptions.BusinessLogicException;
import com.landetia.wx.desktop.service.DesktopServiceImpl;
import com.landetia.wx.desktop.shared.service.DesktopGWTService;
import com.landetia.wx.example.WxHost;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.localization.server.I18NMessagesImpl;
import com.landetia.wx.mapviewcontext.shared.service.MapViewContextGWTService;
import com.zaxxer.hikari.HikariDataSource;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.persistence.EntityManagerFactory;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.sql.DataSource;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.util.ThreadContext;
import org.apache.shiro.web.subject.WebSubject;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.JpaVendorAdapter;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;

/**
 * The shared back-end servlets as {@link WxBeServletConfig} registers them under "/fire" in an
 * embedded Jetty on loopback, wired from a Spring web application context on PostgreSQL (database
 * test): the auth tables in a schema of this run, the map view context (public) and components
 * tables where the entities name them, rows of this run told apart by a unique suffix. The GWT RPC
 * calls go to the servlet instances Jetty created, through their service interfaces, or through
 * {@link RemoteServiceServlet#processCall(RPCRequest)} where the encoded answer matters.
 */
public class WxBeServletConfigTest {

    /**
     * Process id, which tells this run's schema, application code and row names apart from those
     * of other runs on the same database; with pid 4321 the schema is wx_be_servlet_test_4321 and
     * the application radar-web-4321.
     */
    public static final String RUN = String.valueOf(ProcessHandle.current().pid());
    static final String SCHEMA = "wx_be_servlet_test_" + RUN;
    static final String JDBC_URL = "jdbc:postgresql://127.0.0.1:5432/test";
    public static final String APPLICATION = "radar-web-" + RUN;
    public static final String ADMIN = "admin";
    /**
     * Login name and password of the administrator startHost creates; the login name is also the
     * identity's email.
     */
    public static final String ADMIN_PASSWORD = "Adm1n-secret";

    /**
     * Set by startHost; context is assigned inside the servlet context listener, so it stays null
     * until the server has started.
     */
    static Server server;
    public static AnnotationConfigWebApplicationContext context;
    static ServletContextHandler handler;
    public static String baseUrl;

    /**
     * Spring configuration of the host: the imported auth, session, subscription, audit, entity
     * and component configs share the single data source, entity manager factory and transaction
     * manager declared below.
     */
    @Configuration
    @EnableTransactionManagement
    @Import({AppAuthShiroSpringConfig.class, IslandSecurityConfig.class, AuthzShiroPsConfig.class, IdentityServiceSpringConfig.class, UserServiceSpringConfig.class,
            UserSessionServiceSpringConfig.class, SubscriptionServiceSpringConfig.class, AuditServiceSpringConfig.class,
            WxSpringEmConfig.class, MapViewContextServiceSpringConfig.class, DesktopServiceImpl.class,
            FileResourceServiceImpl.class, SystemPropertyServiceImpl.class})
    public static class WxTestConfig {

        @Bean
        public DataSource wxDataSource() {
            // Every connection opens in the run schema through currentSchema, so unqualified auth
            // tables are created and read there.
            HikariDataSource dataSource = new HikariDataSource();
            dataSource.setJdbcUrl(JDBC_URL + "?currentSchema=" + SCHEMA);
            dataSource.setUsername("postgres");
            dataSource.setMaximumPoolSize(4);
            return dataSource;
        }

        // One factory registered under six names, so each imported config's lookup by its own name
        // resolves to this single persistence unit.
        @Bean(name = {"wxEntityFactoryManager", "identityEntityManagerFactory", "userEntityManagerFactory",
                "subscriptionEntityManagerFactory", "sessionEntityManagerFactory", "auditEntityManagerFactory"})
        public LocalContainerEntityManagerFactoryBean wxEntityFactoryManager(DataSource dataSource, JpaVendorAdapter jpaVendorAdapter) {
            LocalContainerEntityManagerFactoryBean emf = new LocalContainerEntityManagerFactoryBean();
            emf.setJpaVendorAdapter(jpaVendorAdapter);
            emf.setDataSource(dataSource);
            // The shared package list is copied into a new list before the auth entity packages
            // are added, so the constant itself is not changed.
            List<String> packages = new java.util.ArrayList<>(WxSpringEmConfig.ENTITY_TO_SCAN);
            Collections.addAll(packages, "com.landetia.platform.auth.identity.entity", "com.landetia.platform.auth.usermgmt.entity",
                    "com.landetia.platform.auth.subscription.entity", "com.landetia.platform.auth.security.session.entity",
                    "com.landetia.platform.auth.security.audit.entity");
            emf.setPackagesToScan(packages.toArray(new String[0]));
            emf.setPersistenceUnitName("wx-pu");
            return emf;
        }

        // Aliased like the factory, giving one transaction manager over that factory for every
        // imported config.
        @Bean(name = {"wxTransactionManager", "identityTransactionManager", "userTransactionManager",
                "subscriptionTransactionManager", "sessionTransactionManager", "auditTransactionManager"})
        public JpaTransactionManager wxTransactionManager(EntityManagerFactory entityManagerFactory) {
            return new JpaTransactionManager(entityManagerFactory);
        }

        @Bean
        public I18NMessages<GenericMessages> getGenericMessages() {
            return new I18NMessagesImpl<>(GenericMessages.class);
        }

        @Bean
        public I18NMessages<IdentityManagementMessages> getIdentityManagementMessages() {
            return new I18NMessagesImpl<>(IdentityManagementMessages.class);
        }

        // Maps every path to anon in the Shiro filter chain definitions.
        @Bean
        public LinkedHashMap<String, String> filterChainDefinitionMap() {
            LinkedHashMap<String, String> chains = new LinkedHashMap<>();
            chains.put("/**", "anon");
            return chains;
        }

        // Built here from the realm service and the generic messages; login() takes it from the
        // context before each test.
        @Bean
        public AuthenticationServiceImpl authenticationService(RealmService realmService, I18NMessages<GenericMessages> messages) {
            return new AuthenticationServiceImpl(realmService, messages);
        }
    }

    @BeforeAll
    static void start() throws Exception {
        // Servlets go under /fire through WxBeServletConfig, once the Spring context exists.
        startHost(WxTestConfig.class, servletContext -> WxBeServletConfig.configure(servletContext, "/fire"));
    }

    /** The host: schemas, the Spring web context of the configs, then the servlets the caller registers; an administrator. */
    public static void startHost(Class<?> config, java.util.function.Consumer<javax.servlet.ServletContext> servlets) throws Exception {
        // The run schema is recreated empty, so leftovers of an earlier run with the same process
        // id do not matter.
        execute("drop schema if exists " + SCHEMA + " cascade", "create schema " + SCHEMA);
        // The map view context and components scripts go through the admin pool, which has no
        // current schema, so they run outside the run schema; the pool is closed right after.
        try (HikariDataSource admin = adminDataSource()) {
            WxHost.applyOnce(admin, "public.map_view_context", "wx-db/mapviewcontext-schema.sql");
            WxHost.applyOnce(admin, "components.desktop", "wx-db/components-schema.sql");
        }

        // Test properties; they are put first among the environment's sources so they win over any
        // other value of the same key.
        Map<String, Object> properties = new HashMap<>();
        properties.put("application.name", APPLICATION);
        properties.put("shiro.session.validation.interval", "0");
        properties.put("auth.success.endpoint", "desktop");
        properties.put("authz.default.organization", "root");
        properties.put("authz.default.role", "administrator");

        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        // Port 0 lets the system pick a free port, which is read back after start into baseUrl.
        connector.setPort(0);
        server.addConnector(connector);
        handler = new ServletContextHandler();
        handler.setContextPath("/");
        // the XSRF session cookie, as the fire web application names it
        handler.setInitParameter("gwt.xsrf.session_cookie_name", "XSRFTOKEN");
        // The listener builds the Spring context when Jetty starts the servlet context, before any
        // servlet is added, and closes it when Jetty stops.
        handler.addEventListener(new ServletContextListener() {
            @Override
            public void contextInitialized(ServletContextEvent event) {
                // as the web application starts: the Spring context first, then the servlets
                context = new AnnotationConfigWebApplicationContext();
                context.setServletContext(event.getServletContext());
                context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("test", properties));
                context.register(config);
                context.refresh();
                // Published as the root web application context, where Spring's web helpers look
                // for it in the servlet context.
                event.getServletContext().setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, context);
                // Servlets come last, so they are created with the context already in place.
                servlets.accept(event.getServletContext());
            }

            @Override
            public void contextDestroyed(ServletContextEvent event) {
                context.close();
            }
        });
        server.setHandler(handler);
        server.start();
        baseUrl = "http://127.0.0.1:" + connector.getLocalPort();

        // Must run after start, because the data source exists only once the listener has
        // refreshed the context; the scripts fill the run schema.
        new ResourceDatabasePopulator(new ClassPathResource("platform-auth/platform-auth-schema.sql"),
                new ClassPathResource("platform-auth/platform-auth-data.sql")).execute(context.getBean(DataSource.class));
        // Adds this run's application and subscribes the organization with code root to it; with
        // pid 4321 the subscription code is root-radar-web-4321. These are plain SQL through the
        // admin pool, so the table names carry the run schema.
        execute("insert into " + SCHEMA + ".application (code, name) values ('" + APPLICATION + "', 'test')",
                "insert into " + SCHEMA + ".application_subscription (code, organization_id, application_id) select 'root-"
                        + APPLICATION + "', o.id, a.id from " + SCHEMA + ".organization o, " + SCHEMA
                        + ".application a where o.code = 'root' and a.code = '" + APPLICATION + "'");
        // Set as the global security manager, so SecurityUtils finds it on any thread, not only
        // through a bound subject.
        SecurityUtils.setSecurityManager(context.getBean(SecurityManager.class));
        // The identity comes first, then the user of the same name as a member of root with the
        // administrator role; both calls must report ok.
        Identity identity = new Identity();
        identity.setEmail(ADMIN);
        identity.setPassword(ADMIN_PASSWORD);
        identity.setState(IdentityState.ACTIVE);
        assertTrue(context.getBean(IdentityServiceInternal.class).createIdentity(identity).isOk());
        assertTrue(context.getBean(UserServiceInternal.class).createUser(user(ADMIN, "root", "administrator")).isOk());
    }

    @AfterAll
    public static void stop() throws Exception {
        // Clears every Shiro value bound to this thread, then stops the server, which closes the
        // Spring context through the listener.
        ThreadContext.remove();
        if (server != null) {
            server.stop();
        }
        // Deletes this run's component rows child before parent: properties, modules, columns,
        // pages, then desktops, each reached through the desktop's application code. File
        // resources are matched by their -RUN key suffix, for example logo-4321, and the schema
        // goes last.
        execute("delete from components.property where module_id in (select m.module_id from components.module m"
                + " join components.page p on p.page_id = m.page_id join components.desktop d on d.desktop_id = p.desktop_id"
                + " where d.application_code = '" + APPLICATION + "')",
                "delete from components.module where page_id in (select p.page_id from components.page p join components.desktop d"
                + " on d.desktop_id = p.desktop_id where d.application_code = '" + APPLICATION + "')",
                "delete from components.column where page_id in (select p.page_id from components.page p join components.desktop d"
                + " on d.desktop_id = p.desktop_id where d.application_code = '" + APPLICATION + "')",
                "delete from components.page where desktop_id in (select desktop_id from components.desktop where application_code = '"
                + APPLICATION + "')",
                "delete from components.desktop where application_code = '" + APPLICATION + "'",
                "delete from components.file_resource where resource_key like '%-" + RUN + "'",
                "drop schema if exists " + SCHEMA + " cascade");
    }

    /**
     * Has no currentSchema, so statements name the schemas they touch; the caller closes the pool.
     */
    static HikariDataSource adminDataSource() {
        HikariDataSource admin = new HikariDataSource();
        admin.setJdbcUrl(JDBC_URL);
        admin.setUsername("postgres");
        admin.setMaximumPoolSize(2);
        return admin;
    }

    /**
     * Runs the statements in order on one connection of a fresh pool. The first failing statement
     * throws and the rest are not run, and the pool is closed on return.
     */
    public static void execute(String... statements) throws Exception {
        try (HikariDataSource admin = adminDataSource();
                Connection connection = admin.getConnection(); Statement statement = connection.createStatement()) {
            for (String sql : statements) {
                statement.execute(sql);
            }
        }
    }

    /**
     * A user with one organization membership of rank 1 that holds a single role.
     */
    static User user(String username, String organizationCode, String roleCode) {
        OrganizationMembership membership = new OrganizationMembership();
        membership.setOrganizationCode(organizationCode);
        membership.setRoleCodes(Collections.singletonList(roleCode));
        membership.setRank(1);
        User user = new User();
        user.setUsername(username);
        user.setOrganizationMemberships(Collections.singletonList(membership));
        return user;
    }

    /** The administrator's request: logged in, the subject the Shiro filter binds to the thread. */
    @BeforeEach
    void login() {
        // Any earlier subject is unbound first. The new web subject is bound before the login,
        // which runs with a mock request and response for the administrator in this run's
        // application.
        ThreadContext.unbindSubject();
        ThreadContext.bind(new WebSubject.Builder(context.getBean(SecurityManager.class), new MockHttpServletRequest(),
                new MockHttpServletResponse()).buildWebSubject());
        context.getBean(AuthenticationServiceImpl.class).login(new MockHttpServletRequest(), new MockHttpServletResponse(),
                new AuthenticationTokenImpl(ADMIN, ADMIN_PASSWORD, APPLICATION));
    }

    @SuppressWarnings("unchecked")
    public static <T> T servlet(String name) throws Exception {
        // Unwraps one ServletHolder.Wrapper level to reach the instance that implements the
        // service interface.
        javax.servlet.Servlet servlet = handler.getServletHandler().getServlet(name).getServlet();
        return (T) (servlet instanceof ServletHolder.Wrapper ? ((ServletHolder.Wrapper) servlet).getWrapped() : servlet);
    }

    /** The call as RemoteServiceServlet dispatches a decoded request, answered in GWT RPC's encoded form. */
    public static String processCall(RemoteServiceServlet servlet, Method method, Object... args) throws SerializationException {
        // The RPCRequest carries the test policy and no flags; the returned string starts with
        // //OK for a result and //EX for an exception.
        return servlet.processCall(new RPCRequest(method, args, new SerializableTypesPolicy(), 0));
    }

    @Test
    void mapViewContextWithLayersAndSrsDefinitionIsCreatedListedChangedAndDeleted() throws Exception {
        MapViewContextService service = context.getBean(MapViewContextService.class);
        // The WMS layer type is added only when it is missing, since the layer below names its
        // type by value.
        if (service.findAllLayerTypes().stream().noneMatch(type -> type.isFor(LayerType.WMS))) {
            LayerType wms = new LayerType();
            wms.setValue(LayerType.WMS);
            service.saveOrUpdate(wms);
        }
        MapViewContextGWTService gwtService = servlet("mapViewContextGWTService");

        SRSDefinition srs = new SRSDefinition();
        srs.setValue("EPSG:3067-" + RUN);
        srs.setUnits("m");
        // Each save returns the stored object, and a set id shows it was persisted.
        srs = gwtService.saveOrUpdate(srs);
        assertNotNull(srs.getId());

        Layer layer = new Layer();
        layer.setName("radar-" + RUN);
        layer.setTitle("Radar " + RUN);
        LayerType wms = new LayerType();
        wms.setValue(LayerType.WMS);
        layer.setLayerType(wms);
        layer = gwtService.saveOrUpdate(layer);
        assertNotNull(layer.getId());

        MapViewContext clientContext = new MapViewContext();
        clientContext.setName("context-" + RUN);
        MapViewGeneral general = new MapViewGeneral();
        general.addSupportedProjection(srs);
        clientContext.setGeneral(general);
        // The constructor ties the layer to the context; the saved context is expected to hold
        // exactly this one layer.
        new LayerUsage(clientContext, layer);
        MapViewContext created = gwtService.saveOrUpdate(clientContext);
        assertNotNull(created.getId());
        assertEquals(1, created.getLayers().size());
        assertEquals("EPSG:3067-" + RUN, created.getGeneral().getSupportedProjections().iterator().next().getValue());

        // Listed through processCall, so the check runs on the encoded answer with the context's
        // name in it.
        String listed = processCall((RemoteServiceServlet) gwtService,
                MapViewContextGWTService.class.getMethod("findAllMapViewContexts"));
        assertTrue(listed.startsWith("//OK"), listed);
        assertTrue(listed.contains("context-" + RUN), listed);

        created.setName("changed-" + RUN);
        // Saving the changed object keeps its id, which makes it an update rather than a second
        // context.
        MapViewContext changed = gwtService.saveOrUpdate(created);
        assertEquals(created.getId(), changed.getId());
        assertTrue(gwtService.findAllMapViewContexts().stream().anyMatch(c -> c.getName().equals("changed-" + RUN)));

        // The context is deleted first, then the layer and projection it refers to; the last
        // checks show none of this run's rows are left.
        gwtService.deleteMapViewContext(changed.getId());
        gwtService.deleteLayer(layer.getId());
        gwtService.deleteSRSDefinition(srs.getId());
        assertTrue(gwtService.findAllMapViewContexts().stream().noneMatch(c -> c.getId().equals(changed.getId())));
        assertTrue(gwtService.findAllSRSDefinitions().stream().noneMatch(s -> s.getValue().endsWith(RUN)));
    }

    @Test
    void aLayerWithoutOpacityDoesNotMatchOneWithOpacity() {
        // With default opacity set to null, isMatch fails in both directions against a fresh
        // Layer, so the check is not one-sided.
        Layer withoutOpacity = new Layer();
        withoutOpacity.setDefaultLayerOpacity(null);
        assertFalse(withoutOpacity.isMatch(new Layer()));
        assertFalse(new Layer().isMatch(withoutOpacity));
    }

    @Test
    void deleteWithoutXsrfTokenIsRefusedBeforeTheService() throws Exception {
        // A hand-written GWT RPC request for deleteLayer with one Long argument, sent with a
        // permutation header but no XSRF token.
        String call = String.join("|", "7", "0", "5", baseUrl + "/fire/", "policy", MapViewContextGWTService.class.getName(),
                "deleteLayer", "java.lang.Long/4227064769", "1", "2", "3", "4", "1", "5", "5", "B", "");
        HttpResponse<String> answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create(baseUrl + "/fire/desktop/MapViewContextGWTService")).header("Content-Type", "text/x-gwt-rpc; charset=utf-8")
                .header("X-GWT-Permutation", "test").POST(HttpRequest.BodyPublishers.ofString(call)).build(), HttpResponse.BodyHandlers.ofString());

        // The refusal comes back as an encoded exception that names the missing token.
        assertTrue(answer.body().startsWith("//EX"), answer.body());
        assertTrue(answer.body().contains("XSRF token missing"), answer.body());
    }

    @Test
    void desktopIsStoredAndRead() throws Exception {
        DesktopGWTService gwtService = servlet("desktopGWTService");
        // Carries this run's application code, so stop deletes the desktop and its page.
        Desktop desktop = new Desktop();
        desktop.setDesktopName("Desktop " + RUN);
        desktop.setApplicationCode(APPLICATION);
        Page page = new Page();
        page.setPageName("Overview");
        page.setOrderIndex(0);
        desktop.addPage(page);

        gwtService.saveOrUpdate(desktop);

        // Read back as the current organization's desktop, the one of the logged-in administrator.
        Desktop read = gwtService.getCurrentOrgDesktop();
        assertEquals("Desktop " + RUN, read.getDesktopName());
        assertEquals("Overview", read.getPages().get(0).getPageName());
    }

    @Test
    void fileResourceIsUploadedAndFetched() throws Exception {
        // The key ends in -RUN, which stop's file resource delete matches.
        String key = "logo-" + RUN;
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        String boundary = "----wx" + RUN;
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        // A multipart body built by hand: one part named by the key, with a file name and
        // image/png type, then the closing boundary.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"; filename=\"logo.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        body.write(png);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.US_ASCII));
        HttpClient http = HttpClient.newHttpClient();

        HttpResponse<String> uploaded = http.send(HttpRequest.newBuilder(URI.create(baseUrl + "/admin/FileResourceUpload"))
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, uploaded.statusCode());

        // Fetched by key; the stored type, an inline disposition with the original file name, and
        // the exact bytes must come back.
        HttpResponse<byte[]> fetched = http.send(HttpRequest.newBuilder(URI.create(baseUrl + "/desktop/FileResource?key=" + key))
                .build(), HttpResponse.BodyHandlers.ofByteArray());
        assertEquals(200, fetched.statusCode());
        assertEquals("image/png", fetched.headers().firstValue("Content-Type").orElse(""));
        assertTrue(fetched.headers().firstValue("Content-Disposition").orElse("").startsWith("inline; filename=\"logo.png\""));
        assertArrayEquals(png, fetched.body());
    }

    @Test
    void unknownPageComesBackAsTheServiceException() throws Exception {
        RemoteServiceServlet gwtService = servlet("desktopGWTService");

        // Long.MAX_VALUE is used as an id that no page has.
        String answer = processCall(gwtService, DesktopGWTService.class.getMethod("copyPage", Long.class, String.class),
                Long.valueOf(Long.MAX_VALUE), "copy");

        // The service's BusinessLogicException travels in the encoded answer together with its
        // message.
        assertTrue(answer.startsWith("//EX"), answer);
        assertTrue(answer.contains(BusinessLogicException.class.getName()), answer);
        assertTrue(answer.contains("Page " + Long.MAX_VALUE + " not found"), answer);
    }

    /** The policy a GWT compile writes for these services: the Serializable types may travel. */
    static class SerializableTypesPolicy extends SerializationPolicy {
        /**
         * A class's fields travel only if it implements Serializable; a null class is refused.
         */
        @Override
        public boolean shouldDeserializeFields(Class<?> clazz) {
            return clazz != null && java.io.Serializable.class.isAssignableFrom(clazz);
        }

        @Override
        public boolean shouldSerializeFields(Class<?> clazz) {
            return shouldDeserializeFields(clazz);
        }

        @Override
        public void validateDeserialize(Class<?> clazz) throws SerializationException {
            // Deserialization is checked by the same rule as serialization.
            validateSerialize(clazz);
        }

        @Override
        public void validateSerialize(Class<?> clazz) throws SerializationException {
            // Primitives and arrays pass; any other class must implement Serializable, or the call
            // fails with SerializationException.
            if (!clazz.isPrimitive() && !clazz.isArray() && !java.io.Serializable.class.isAssignableFrom(clazz)) {
                throw new SerializationException(clazz.getName() + " is not serializable");
            }
        }
    }
}
