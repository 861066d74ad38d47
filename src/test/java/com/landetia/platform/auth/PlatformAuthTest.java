/*
 * Starts one Spring context with the imported auth configurations, a PostgreSQL schema made for
 * this run and an in-memory LDAP directory, then drives logins, sessions, preferences,
 * organizations and identity rules through the service beans. Setup order matters: the directory
 * starts first so its port can go into the properties, the schema exists before the context's pool
 * points at it, and the SQL scripts and the first administrator follow. All tests share the schema
 * and the static context, so each uses its own organization, user and role codes, a test that
 * changes global identity rules restores them, and every test ends by logging out and unbinding
 * its subject.
 */
package com.landetia.platform.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.fire.shared.util.SessionUserDataUtils;
import com.landetia.platform.auth.identity.IdentityServiceSpringConfig;
import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityConfig;
import com.landetia.platform.auth.identity.api.resource.IdentityManagementMessages;
import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.identity.api.service.IdentityService;
import com.landetia.platform.auth.identity.api.service.RealmService;
import com.landetia.platform.auth.identity.repository.IdentityRepository;
import com.landetia.platform.auth.identity.service.IdentityServiceInternal;
import com.landetia.platform.auth.resource.ApplicationSubscription;
import com.landetia.platform.auth.resource.AuthenticationTokenImpl;
import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.Organization;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiAuthenticationException;
import com.landetia.platform.auth.resource.VaiLockedAccountException;
import com.landetia.platform.auth.security.AuthzShiroPsConfig;
import com.landetia.platform.auth.security.IslandSecurityConfig;
import com.landetia.platform.auth.security.audit.AuditServiceSpringConfig;
import com.landetia.platform.auth.security.audit.dao.AuthenticationAuditDao;
import com.landetia.platform.auth.security.ldap.LdapSecurityConfig;
import com.landetia.platform.auth.security.principal.SessionUserDataPrincipal;
import com.landetia.platform.auth.security.service.AuthenticationServiceImpl;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.security.session.UserSessionServiceSpringConfig;
import com.landetia.platform.auth.security.session.api.resource.UserSession;
import com.landetia.platform.auth.security.session.api.service.UserSessionService;
import com.landetia.platform.auth.subscription.SubscriptionServiceSpringConfig;
import com.landetia.platform.auth.usermgmt.UserServiceSpringConfig;
import com.landetia.platform.auth.usermgmt.api.resource.OrganizationMembership;
import com.landetia.platform.auth.usermgmt.api.resource.Permission;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.api.resource.Role;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.platform.auth.usermgmt.api.service.ApplicationSubscriptionService;
import com.landetia.platform.auth.usermgmt.api.service.OrganizationService;
import com.landetia.platform.auth.usermgmt.api.service.PreferenceService;
import com.landetia.platform.auth.usermgmt.api.service.UserPreferenceService;
import com.landetia.platform.auth.usermgmt.api.service.UserService;
import com.landetia.platform.auth.usermgmt.service.OrganizationPreferenceServiceInternal;
import com.landetia.platform.auth.usermgmt.service.RolePermissionServiceInternal;
import com.landetia.platform.auth.usermgmt.service.UserPreferenceServiceInternal;
import com.landetia.platform.auth.usermgmt.service.UserServiceInternal;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.localization.server.I18NMessagesImpl;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.zaxxer.hikari.HikariDataSource;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.util.ThreadContext;
import org.apache.shiro.web.subject.WebSubject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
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
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Logins, sessions, preferences and organizations through the platform auth services, wired as the
 * web application wires them (one data source and entity manager factory for all auth entities, the
 * database realm and an LDAP realm), on PostgreSQL (a schema of its own in database test) and an
 * in-memory LDAP server on loopback.
 */
class PlatformAuthTest {

    /** A schema of its own for each run, dropped at the end, so that builds running side by side do not meet. */
    static final String SCHEMA = "platform_auth_test_" + ProcessHandle.current().pid();
    /**
     * The run's schema is chosen per connection through currentSchema in the context's pool, while
     * execute connects without it to create and drop the schema.
     */
    static final String JDBC_URL = "jdbc:postgresql://127.0.0.1:5432/test";
    static final String APPLICATION = "radar-web";
    static final String ADMIN = "admin";
    static final String ADMIN_PASSWORD = "Adm1n-secret";

    /**
     * Static so the BeforeAll and AfterAll methods reach them; they stay null if start fails
     * early, which stop checks.
     */
    static InMemoryDirectoryServer ldap;
    static AnnotationConfigApplicationContext context;

    /**
     * Supplies the beans the imported configurations depend on: data source, entity manager
     * factory, transaction manager, message bundles, the Shiro filter chain map and the
     * authentication service.
     */
    @Configuration
    @EnableTransactionManagement
    @Import({IslandSecurityConfig.class, LdapSecurityConfig.class, AuthzShiroPsConfig.class, IdentityServiceSpringConfig.class,
            UserServiceSpringConfig.class, UserSessionServiceSpringConfig.class, SubscriptionServiceSpringConfig.class,
            AuditServiceSpringConfig.class})
    static class AuthTestConfig {

        @Bean
        public DataSource wxDataSource() {
            // A pool of at most four connections; currentSchema makes unqualified table names
            // resolve in this run's schema.
            HikariDataSource dataSource = new HikariDataSource();
            dataSource.setJdbcUrl(JDBC_URL + "?currentSchema=" + SCHEMA);
            dataSource.setUsername("postgres");
            dataSource.setMaximumPoolSize(4);
            return dataSource;
        }

        // One factory registered under six names, so a lookup by any of them gets the same factory
        // and all auth entities share one persistence unit and data source.
        @Bean(name = {"wxEntityFactoryManager", "identityEntityManagerFactory", "userEntityManagerFactory",
                "subscriptionEntityManagerFactory", "sessionEntityManagerFactory", "auditEntityManagerFactory"})
        public LocalContainerEntityManagerFactoryBean wxEntityFactoryManager(DataSource dataSource) {
            LocalContainerEntityManagerFactoryBean emf = new LocalContainerEntityManagerFactoryBean();
            emf.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
            emf.setDataSource(dataSource);
            // An entity outside these five packages would not be mapped by this factory.
            emf.setPackagesToScan("com.landetia.platform.auth.identity.entity", "com.landetia.platform.auth.usermgmt.entity",
                    "com.landetia.platform.auth.subscription.entity", "com.landetia.platform.auth.security.session.entity",
                    "com.landetia.platform.auth.security.audit.entity");
            emf.setPersistenceUnitName("wx-pu");
            return emf;
        }

        // Likewise one transaction manager under six names, bound to the single factory, so the
        // auth services' transactions all run on the same data source.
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

        // Insertion order matters: Shiro tries the paths in map order and takes the first match,
        // so /login stays anonymous ahead of the catch-all that requires authentication.
        @Bean
        public LinkedHashMap<String, String> filterChainDefinitionMap() {
            LinkedHashMap<String, String> chains = new LinkedHashMap<>();
            chains.put("/login", "anon");
            chains.put("/**", "authc");
            return chains;
        }

        // Declared here so tests can fetch it by class; it takes the realm service and the generic
        // messages defined above.
        @Bean
        public AuthenticationServiceImpl authenticationService(RealmService realmService, I18NMessages<GenericMessages> messages) {
            return new AuthenticationServiceImpl(realmService, messages);
        }
    }

    @BeforeAll
    static void start() throws Exception {
        InMemoryDirectoryServerConfig ldapConfig = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        ldapConfig.addAdditionalBindCredentials("cn=Directory Manager", "ldap-admin-secret");
        // Port 0 asks for any free port; the bound port is read back for the provider URL below.
        ldapConfig.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("loopback", InetAddress.getLoopbackAddress(), 0, null));
        ldap = new InMemoryDirectoryServer(ldapConfig);
        ldap.add("dn: dc=example,dc=com", "objectClass: top", "objectClass: domain", "dc: example");
        ldap.add("dn: ou=people,dc=example,dc=com", "objectClass: organizationalUnit", "ou: people");
        // The only directory user; the LDAP test logs in with its uid and expects its mail as
        // username.
        ldap.add("dn: uid=jdoe,ou=people,dc=example,dc=com", "objectClass: inetOrgPerson", "uid: jdoe", "cn: John Doe",
                "sn: Doe", "givenName: John", "mail: jdoe@example.com", "userPassword: jdoe-ldap-secret");
        ldap.startListening();

        // Drops a leftover schema of the same name first, so a crashed earlier run with a reused
        // process id does not block creation.
        execute("drop schema if exists " + SCHEMA + " cascade", "create schema " + SCHEMA);

        Map<String, Object> properties = new HashMap<>();
        properties.put("application.name", APPLICATION);
        properties.put("auth.success.endpoint", "desktop");
        properties.put("shiro.session.validation.interval", "0");
        properties.put("authz.default.organization", "root");
        properties.put("authz.default.role", "focus-radar");
        // Built from the port the listener got, so the context can only be created after
        // startListening.
        properties.put("ldap.provider.url", "ldap://127.0.0.1:" + ldap.getListenPort());
        properties.put("ldap.system.username", "cn=Directory Manager");
        properties.put("ldap.system.password", "ldap-admin-secret");
        properties.put("ldap.connection.pooling.enabled", "false");
        properties.put("ldap.search.base", "ou=people,dc=example,dc=com");
        // Both placeholders take the login name, so a user can be found by either uid or mail.
        properties.put("ldap.filter.format", "(|(uid=%s)(mail=%s))");
        properties.put("ldap.search.attributes", "entryDN,mail,givenName,sn");
        context = new AnnotationConfigApplicationContext();
        // addFirst gives these values precedence over every other property source of the
        // environment.
        context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("test", properties));
        context.register(AuthTestConfig.class);
        context.refresh();

        // The schema script runs before the data script, both on the context's data source, so the
        // tables land in this run's schema.
        new ResourceDatabasePopulator(new ClassPathResource("platform-auth/platform-auth-schema.sql"),
                new ClassPathResource("platform-auth/platform-auth-data.sql")).execute(context.getBean(DataSource.class));
        // Installed as the static security manager so SecurityUtils.getSubject can build a subject
        // on threads where none is bound.
        SecurityUtils.setSecurityManager(context.getBean(SecurityManager.class));

        // the first administrator, made as the setup does: through the services that check no permission
        Identity identity = new Identity();
        identity.setEmail(ADMIN);
        identity.setPassword(ADMIN_PASSWORD);
        identity.setState(IdentityState.ACTIVE);
        // Identity first, then user; if either is not ok, setup fails before any test runs.
        assertTrue(context.getBean(IdentityServiceInternal.class).createIdentity(identity).isOk());
        assertTrue(context.getBean(UserServiceInternal.class).createUser(user(ADMIN, "root", "administrator")).isOk());
    }

    @AfterAll
    static void stop() throws Exception {
        // Clears every Shiro binding left on this thread by setup or the last test.
        ThreadContext.remove();
        if (context != null) {
            context.close();
        }
        if (ldap != null) {
            ldap.shutDown(true);
        }
        // Runs after the context is closed, so its pool no longer holds connections into the
        // schema being dropped.
        execute("drop schema if exists " + SCHEMA + " cascade");
    }

    /**
     * Runs the statements in order on one connection of a short-lived pool with no schema set; the
     * pool closes on return, and a failing statement throws and skips the rest.
     */
    static void execute(String... statements) throws Exception {
        try (HikariDataSource admin = new HikariDataSource()) {
            admin.setJdbcUrl(JDBC_URL);
            admin.setUsername("postgres");
            admin.setMaximumPoolSize(1);
            try (Connection connection = admin.getConnection(); Statement statement = connection.createStatement()) {
                for (String sql : statements) {
                    statement.execute(sql);
                }
            }
        }
    }

    @AfterEach
    void logout() {
        // Ends whatever login the test left on the thread's subject, so a session does not carry
        // into the next test.
        context.getBean(AuthenticationServiceImpl.class).logout(null, null);
        // Unbinding leaves the next login to start from the subject newRequest builds.
        ThreadContext.unbindSubject();
    }

    /**
     * Builds a user with a single membership: one organization, one role, rank 1.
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

    /** A new browser request: the subject the Shiro filter binds to the thread. */
    static void newRequest() {
        // The bound subject is built around this request; the requests that login passes to the
        // service are separate mocks.
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/login");
        ThreadContext.bind(new WebSubject.Builder(context.getBean(SecurityManager.class), request, new MockHttpServletResponse())
                .buildWebSubject());
    }

    static SessionUserData login(String username, String password) {
        newRequest();
        // The token carries the application code, which tests read back as the session's
        // application.
        return context.getBean(AuthenticationServiceImpl.class).login(new MockHttpServletRequest(), new MockHttpServletResponse(),
                new AuthenticationTokenImpl(username, password, APPLICATION));
    }

    @Test
    void administratorLogsIn() {
        SessionUserData sessionUserData = login(ADMIN, ADMIN_PASSWORD);

        assertTrue(sessionUserData.isAuthenticated());
        assertEquals("root", sessionUserData.getOrganizationCode());
        assertEquals(APPLICATION, sessionUserData.getApplicationCode());
        assertTrue(SessionUserDataUtils.hasAdminRole(sessionUserData));
        // Checks the permission of the subject that login bound to this thread.
        assertTrue(context.getBean(PermissionService.class).isPermitted(GenericPermission.IDENTITY, GenericPermission.ADMIN));
        // The newest audit row must belong to this login.
        assertEquals("SUCCESS", context.getBean(AuthenticationAuditDao.class).findLatestAudits(1).iterator().next().getAuthResult());
    }

    @Test
    void wrongPasswordIsRefused() {
        VaiAuthenticationException refused = assertThrows(VaiAuthenticationException.class, () -> login(ADMIN, "not-the-password"));

        assertTrue(refused.getMessage().startsWith("Invalid credentials"));
        assertFalse(SecurityUtils.getSubject().isAuthenticated());
        // The refusal is counted on the stored identity; the assertion expects a count of one
        // after this single refusal.
        assertEquals(Integer.valueOf(1), context.getBean(IdentityRepository.class).findByEmailIgnoreCase(ADMIN).getFailedLoginAttempts());
        assertEquals("FAILED", context.getBean(AuthenticationAuditDao.class).findLatestAudits(1).iterator().next().getAuthResult());
    }

    @Test
    void sessionIsRecordedAndEnded() {
        // The session id from the login result keys the stored session record.
        String sessionId = login(ADMIN, ADMIN_PASSWORD).getSessionId();
        UserSessionService userSessionService = context.getBean(UserSessionService.class);

        GenericResponse<UserSession> recorded = userSessionService.findSession(sessionId);
        assertTrue(recorded.isOk());
        assertEquals(ADMIN, recorded.getEntity().getUserName());
        assertTrue(recorded.getEntity().isAuthenticated());
        assertEquals("root", recorded.getEntity().getPrimaryOrganizationCode());

        // logout returns the username of the session it ended, and the record is gone afterwards.
        assertEquals(ADMIN, context.getBean(AuthenticationServiceImpl.class).logout(null, null));
        assertTrue(userSessionService.findSession(sessionId).isNotFound());
    }

    @Test
    void preferenceIsStoredAndRead() {
        login(ADMIN, ADMIN_PASSWORD);
        // No username is passed, so the preference is stored for the logged-in user.
        assertTrue(context.getBean(PreferenceService.class).persistPreference(new Preference("TIME_ZONE", "Europe/Helsinki")).isOk());
        assertEquals("Europe/Helsinki",
                context.getBean(UserPreferenceService.class).findUserPreference(ADMIN, "TIME_ZONE").getEntity().getValue());
        context.getBean(AuthenticationServiceImpl.class).logout(null, null);

        // A fresh login reads the stored TIME_ZONE preference into the session's time zone.
        assertEquals("Europe/Helsinki", login(ADMIN, ADMIN_PASSWORD).getTimeZone());
    }

    @Test
    void modulePreferencesAreDeletedForTheirApplicationAlone() {
        OrganizationPreferenceServiceInternal organizationPreferences = context.getBean(OrganizationPreferenceServiceInternal.class);
        UserPreferenceServiceInternal userPreferences = context.getBean(UserPreferenceServiceInternal.class);
        for (String application : Arrays.asList(APPLICATION, "other-app")) {
            // Codes take the form ##application:$$organization:module:key, so the same module key
            // is stored for two applications at both organization and user level.
            String code = "##" + application + ":$$root:windmap:zoom";
            assertTrue(organizationPreferences.persistOrganizationPreference("root", new Preference(code, "5")).isOk());
            assertTrue(userPreferences.persistUserPreference(ADMIN, new Preference(code, "7")).isOk());
        }
        // The preferences above were written through internal services before any login; the
        // deletion below runs as the administrator.
        login(ADMIN, ADMIN_PASSWORD);

        // Deletes this application's codes that contain :windmap:; the assertions show both levels
        // cleared for it while the other application keeps its values 5 and 7.
        assertTrue(context.getBean(PreferenceService.class).deletePreferencesThatContains(APPLICATION, ":windmap:").isOk());

        assertTrue(organizationPreferences.findOrganizationPreference("root", "##" + APPLICATION + ":$$root:windmap:zoom").isNotFound());
        assertTrue(userPreferences.findUserPreference(ADMIN, "##" + APPLICATION + ":$$root:windmap:zoom").isNotFound());
        assertEquals("5", organizationPreferences.findOrganizationPreference("root", "##other-app:$$root:windmap:zoom").getEntity().getValue());
        assertEquals("7", userPreferences.findUserPreference(ADMIN, "##other-app:$$root:windmap:zoom").getEntity().getValue());
    }

    @Test
    void organizationMembershipAndRoleAreChecked() {
        login(ADMIN, ADMIN_PASSWORD);
        Organization north = new Organization();
        north.setCode("north");
        assertTrue(context.getBean(OrganizationService.class).createOrganization(north).isOk());
        ApplicationSubscription subscription = new ApplicationSubscription();
        subscription.setCode("north-" + APPLICATION);
        subscription.setOrganizationCode("north");
        subscription.setApplicationCode(APPLICATION);
        assertTrue(context.getBean(ApplicationSubscriptionService.class).createApplicationSubscription(subscription).isOk());
        assertTrue(context.getBean(UserService.class).createUser(user("operator", "north", "focus-radar")).isOk());
        Identity identity = new Identity();
        identity.setEmail("operator");
        identity.setPassword("0perator-secret");
        identity.setState(IdentityState.ACTIVE);
        assertTrue(context.getBean(IdentityService.class).createIdentity(identity).isOk());
        // Logging out the administrator leaves the thread free for the operator's own login.
        context.getBean(AuthenticationServiceImpl.class).logout(null, null);

        SessionUserData operator = login("operator", "0perator-secret");

        assertEquals("north", operator.getOrganizationCode());
        // Session roles carry the organization after $$, so the membership role here reads
        // focus-radar:$$north.
        assertTrue(operator.getRoles().contains("focus-radar:$$north"));
        assertTrue(SessionUserDataUtils.hasFocusRadarRole(operator));
        assertFalse(SessionUserDataUtils.hasAdminRole(operator));
        assertFalse(context.getBean(PermissionService.class).isPermitted(GenericPermission.IDENTITY, GenericPermission.ADMIN));
        // the map view contexts of the main desktop (MapViewContextServiceImpl.assertReadPermitted)
        assertTrue(context.getBean(PermissionService.class).isPermitted(GenericPermission.VIEW_CONTEXT_MAP, GenericPermission.READ));
        // A 401 status means the operator may not read the administrator, a user of the root
        // organization.
        assertTrue(context.getBean(UserService.class).findUserByUsername(ADMIN).getResponseStatus().getCode() == 401);
    }

    @Test
    void identityRulesLockAccountsAndRefuseWeakPasswords() {
        IdentityServiceInternal identities = context.getBean(IdentityServiceInternal.class);
        IdentityConfig lockAfterTwo = new IdentityConfig();
        lockAfterTwo.setLockOnFailure(true);
        lockAfterTwo.setLockOnFailureMaxAttempts(2);
        PasswordConfig eightWithDigit = new PasswordConfig();
        eightWithDigit.setMinLength(8);
        eightWithDigit.setReqDigit(true);
        // The rules are global and the schema is shared, so finally restores default configs
        // whatever the outcome.
        try {
            identities.saveIdentityConfig(lockAfterTwo);
            assertTrue(identities.savePasswordConfig(eightWithDigit).isOk());

            Identity weak = new Identity();
            weak.setEmail("weak");
            weak.setPassword("short");
            GenericResponse<Void> refused = identities.createIdentity(weak);
            // The five-character password breaks the minimum of eight; the response lists only the
            // length message.
            assertEquals(ResponseStatus.CLIENT_ERROR, refused.getResponseStatus());
            assertEquals(Collections.singletonList("Password must contain at least 8 characters"), refused.getMessages());

            Identity clumsy = new Identity();
            clumsy.setEmail("clumsy");
            clumsy.setPassword("Clumsy-secret-1");
            assertTrue(identities.createIdentity(clumsy).isOk());
            assertTrue(context.getBean(UserServiceInternal.class).createUser(user("clumsy", "root", "focus-radar")).isOk());
            assertThrows(VaiAuthenticationException.class, () -> login("clumsy", "wrong-1"));
            // Two wrong passwords reach the limit of two set above.
            assertThrows(VaiAuthenticationException.class, () -> login("clumsy", "wrong-2"));

            // Once locked, even the right password is refused with the locked-account exception,
            // and the stored state is LOCKED.
            assertThrows(VaiLockedAccountException.class, () -> login("clumsy", "Clumsy-secret-1"));
            assertEquals(IdentityState.LOCKED, context.getBean(IdentityRepository.class).findByEmailIgnoreCase("clumsy").getState());
        } finally {
            identities.saveIdentityConfig(new IdentityConfig());
            identities.savePasswordConfig(new PasswordConfig());
        }
    }

    @Test
    void passwordChangesKeepTheIdentityState() {
        IdentityServiceInternal identities = context.getBean(IdentityServiceInternal.class);
        Identity keeper = new Identity();
        keeper.setEmail("keeper");
        keeper.setPassword("Keeper-secret-1");
        keeper.setState(IdentityState.ACTIVE);
        assertTrue(identities.createIdentity(keeper).isOk());

        Identity reset = new Identity();
        reset.setEmail("keeper");
        reset.setPassword("Keeper-secret-2");
        // The update carries no state, yet the stored state stays ACTIVE; the same holds after
        // updatePassword below.
        assertTrue(identities.updateIdentity(reset).isOk());
        assertEquals(IdentityState.ACTIVE, context.getBean(IdentityRepository.class).findByEmailIgnoreCase("keeper").getState());

        assertTrue(identities.updatePassword(reset, "Keeper-secret-3").isOk());
        assertEquals(IdentityState.ACTIVE, context.getBean(IdentityRepository.class).findByEmailIgnoreCase("keeper").getState());
    }

    @Test
    void organizationAdministratorCannotChangeAUserOfAnotherOrganization() {
        login(ADMIN, ADMIN_PASSWORD);
        Organization south = new Organization();
        south.setCode("south");
        assertTrue(context.getBean(OrganizationService.class).createOrganization(south).isOk());
        ApplicationSubscription subscription = new ApplicationSubscription();
        subscription.setCode("south-" + APPLICATION);
        subscription.setOrganizationCode("south");
        subscription.setApplicationCode(APPLICATION);
        assertTrue(context.getBean(ApplicationSubscriptionService.class).createApplicationSubscription(subscription).isOk());
        RolePermissionServiceInternal roles = context.getBean(RolePermissionServiceInternal.class);
        Permission organizationAdmin = new Permission();
        organizationAdmin.setCode("ORGANIZATION:ADMIN");
        assertTrue(roles.createPermission(organizationAdmin).isOk());
        Role southAdmin = new Role();
        southAdmin.setCode("south-admin");
        southAdmin.setPermissionCodes(Collections.singletonList("ORGANIZATION:ADMIN"));
        assertTrue(roles.createRole(southAdmin).isOk());
        UserServiceInternal users = context.getBean(UserServiceInternal.class);
        assertTrue(users.createUser(user("southadmin", "south", "south-admin")).isOk());
        // createUser's entity is the new user's id, used below to address the same stored user.
        Long strangerId = users.createUser(user("stranger", "root", "focus-radar")).getEntity();
        Identity identity = new Identity();
        identity.setEmail("southadmin");
        identity.setPassword("S0uthadmin-secret");
        identity.setState(IdentityState.ACTIVE);
        assertTrue(context.getBean(IdentityService.class).createIdentity(identity).isOk());
        context.getBean(AuthenticationServiceImpl.class).logout(null, null);

        // southadmin holds ORGANIZATION:ADMIN only in south, while stranger belongs to root.
        login("southadmin", "S0uthadmin-secret");
        User stranger = user("stranger", "south", "focus-radar");
        stranger.setId(strangerId);

        // Moving stranger into south is refused, and the stored user keeps its single membership.
        assertEquals(ResponseStatus.UNAUTHORIZED, context.getBean(UserService.class).updateUser(stranger, Collections.emptySet())
                .getResponseStatus());
        assertEquals(1, users.findUser(strangerId).getEntity().getOrganizationMemberships().size());
    }

    @Test
    void organizationAdministratorChangesThePasswordButNotTheStateOfAUser() {
        login(ADMIN, ADMIN_PASSWORD);
        Organization east = new Organization();
        east.setCode("east");
        assertTrue(context.getBean(OrganizationService.class).createOrganization(east).isOk());
        ApplicationSubscription subscription = new ApplicationSubscription();
        subscription.setCode("east-" + APPLICATION);
        subscription.setOrganizationCode("east");
        subscription.setApplicationCode(APPLICATION);
        assertTrue(context.getBean(ApplicationSubscriptionService.class).createApplicationSubscription(subscription).isOk());
        RolePermissionServiceInternal roles = context.getBean(RolePermissionServiceInternal.class);
        for (String code : Arrays.asList("IDENTITY:ADMIN", "ORGANIZATION:READ")) {
            Permission permission = new Permission();
            permission.setCode(code);
            assertTrue(roles.createPermission(permission).isOk());
        }
        Role eastAdmin = new Role();
        eastAdmin.setCode("east-admin");
        // The east administrator gets IDENTITY:ADMIN and ORGANIZATION:READ, but only through its
        // east membership.
        eastAdmin.setPermissionCodes(Arrays.asList("IDENTITY:ADMIN", "ORGANIZATION:READ"));
        assertTrue(roles.createRole(eastAdmin).isOk());
        UserServiceInternal users = context.getBean(UserServiceInternal.class);
        assertTrue(users.createUser(user("eastadmin", "east", "east-admin")).isOk());
        assertTrue(users.createUser(user("easterner", "east", "focus-radar")).isOk());
        for (String name : Arrays.asList("eastadmin", "easterner")) {
            Identity identity = new Identity();
            identity.setEmail(name);
            identity.setPassword("Easterner-secret-1");
            identity.setState(IdentityState.ACTIVE);
            assertTrue(context.getBean(IdentityServiceInternal.class).createIdentity(identity).isOk());
        }
        context.getBean(AuthenticationServiceImpl.class).logout(null, null);

        login("eastadmin", "Easterner-secret-1");
        Identity locked = new Identity();
        locked.setEmail("easterner");
        locked.setState(IdentityState.LOCKED);
        Identity reset = new Identity();
        reset.setEmail("easterner");
        reset.setPassword("Easterner-secret-2");

        // Locking the user is refused and the stored state stays ACTIVE, yet a password-only
        // update of the same identity goes through.
        assertEquals(ResponseStatus.UNAUTHORIZED, context.getBean(IdentityService.class).updateIdentity(locked).getResponseStatus());
        assertEquals(IdentityState.ACTIVE, context.getBean(IdentityRepository.class).findByEmailIgnoreCase("easterner").getState());
        assertTrue(context.getBean(IdentityService.class).updateIdentity(reset).isOk());
    }

    @Test
    void ldapRealmAuthenticatesUserOfTheDirectory() {
        // No identity jdoe is stored in the database; the assertions below show the LDAP realm
        // took the login.
        SessionUserData ldapUser = login("jdoe", "jdoe-ldap-secret");

        // The username is the directory's mail, one of the search attributes read at login.
        assertEquals("jdoe@example.com", ldapUser.getUsername());
        assertEquals("ldapVaiRealm", SecurityUtils.getSubject().getPrincipals().oneByType(SessionUserDataPrincipal.class).getRealmIssuer());
        // first login: the authorization handler made the user with the default organization and role
        assertEquals("root", ldapUser.getOrganizationCode());
        // The organization and role come from authz.default.organization and authz.default.role
        // set in start.
        assertEquals(Arrays.asList("focus-radar"), context.getBean(UserServiceInternal.class)
                .findUserByUsername("jdoe@example.com").getEntity().getOrganizationMemberships().get(0).getRoleCodes());
        context.getBean(AuthenticationServiceImpl.class).logout(null, null);

        // A wrong directory password is refused with the same exception as a wrong database
        // password.
        assertThrows(VaiAuthenticationException.class, () -> login("jdoe", "wrong-secret"));
    }
}
