/*
 * Starts one web host for the whole class with the user, identity and system admin servlets added
 * to it, then logs in as the administrator before every test. Each test takes a servlet instance
 * by its bean name and either calls the service interface directly or sends the call through
 * processCall, which returns the encoded RPC answer a browser would receive. The tests share one
 * database and one host, so a test can see data that another test wrote earlier. The welcome
 * property is the one row that stop() deletes afterwards.
 */
package com.landetia.platform.webui.admin.ui;

import static com.landetia.wx.config.WxBeServletConfigTest.ADMIN;
import static com.landetia.wx.config.WxBeServletConfigTest.ADMIN_PASSWORD;
import static com.landetia.wx.config.WxBeServletConfigTest.APPLICATION;
import static com.landetia.wx.config.WxBeServletConfigTest.RUN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.resource.AuthenticationTokenImpl;
import com.landetia.platform.auth.resource.Organization;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.security.service.AuthenticationServiceImpl;
import com.landetia.platform.auth.usermgmt.api.resource.OrganizationMembership;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.platform.webui.admin.ui.identity.server.AdminIdentityServletConfig;
import com.landetia.platform.webui.admin.ui.identity.shared.AdminIdentityGWTService;
import com.landetia.platform.webui.admin.ui.system.server.AdminSystemServletConfig;
import com.landetia.platform.webui.admin.ui.system.shared.AdminSystemGWTService;
import com.landetia.platform.webui.admin.ui.user.server.AdminUserServletConfig;
import com.landetia.platform.webui.admin.ui.user.shared.AdminUserGWTService;
import com.landetia.wx.common.shared.exceptions.BusinessLogicException;
import com.landetia.wx.config.WxBeServletConfigTest;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Collections;
import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.util.ThreadContext;
import org.apache.shiro.web.subject.WebSubject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The user, identity and system administration servlets as the fire application registers them
 * under "/fire", hosted as {@link WxBeServletConfigTest} hosts the shared servlets (Jetty on loopback,
 * platform auth on PostgreSQL); the calls go to the servlet instances Jetty created, as the logged-in
 * administrator.
 */
class AdminServletConfigTest {

    /**
     * The RUN suffix gives each run its own property key. The test at the end asserts that the key
     * is absent before it saves, so a fixed key would fail on a second run against the same
     * database; stop() also deletes the row.
     */
    static final String WELCOME_KEY = "welcome.txt-" + RUN;

    @BeforeAll
    static void start() throws Exception {
        // The callback adds all three admin servlet configs under the "/fire" prefix, which is why
        // the GET below goes to "/fire/admin/user".
        WxBeServletConfigTest.startHost(WxBeServletConfigTest.WxTestConfig.class, servletContext -> {
            AdminUserServletConfig.configure(servletContext, "/fire");
            AdminIdentityServletConfig.configure(servletContext, "/fire");
            AdminSystemServletConfig.configure(servletContext, "/fire");
        });
    }

    @AfterAll
    static void stop() throws Exception {
        // The row this run wrote is deleted before the host is stopped.
        WxBeServletConfigTest.execute("delete from components.system_property where property_key = '" + WELCOME_KEY + "'");
        WxBeServletConfigTest.stop();
    }

    @BeforeEach
    void login() {
        // Any subject left on this thread by an earlier test is unbound first. Then a fresh Shiro
        // WebSubject is bound, built from the context's SecurityManager over mock request and
        // response objects, so the login that follows has a subject on the thread to authenticate.
        ThreadContext.unbindSubject();
        ThreadContext.bind(new WebSubject.Builder(WxBeServletConfigTest.context.getBean(SecurityManager.class),
                new MockHttpServletRequest(), new MockHttpServletResponse()).buildWebSubject());
        // Later service calls run on this thread as the administrator. findActiveSessions in the
        // last test sees this session.
        WxBeServletConfigTest.context.getBean(AuthenticationServiceImpl.class).login(new MockHttpServletRequest(),
                new MockHttpServletResponse(), new AuthenticationTokenImpl(ADMIN, ADMIN_PASSWORD, APPLICATION));
    }

    @Test
    void usersAreListedCreatedAndMovedToAnotherOrganization() throws Exception {
        // A plain GET on the mapped path answers 405, not 404. That proves the servlet is mapped
        // there, because RemoteServiceServlet accepts RPC calls only by POST.
        HttpResponse<String> mapped = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create(WxBeServletConfigTest.baseUrl + "/fire/admin/user")).GET().build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(405, mapped.statusCode());
        // The target type of the assignment picks the generic type that servlet(...) casts to.
        AdminUserGWTService service = WxBeServletConfigTest.servlet("adminUserGWTService");
        assertTrue(service.findAllUsers().stream().anyMatch(user -> user.getUsername().equals(ADMIN)));
        // An unknown username gives null, not an exception.
        assertNull(service.findUserByUsername("nobody"));

        // The user is first saved in "root". The organization "north" must exist before a
        // membership can name it, as the failing save at the end shows.
        service.saveUser(user("operator", "root"));
        Organization north = new Organization();
        north.setCode("north");
        service.saveOrganization(north);
        // The user is read back so the second save updates the stored user instead of creating
        // one.
        User operator = service.findUserByUsername("operator");
        operator.setFirstName("Olli");
        // The membership list is replaced, not extended, so the update leaves exactly one
        // membership, in "north".
        operator.setOrganizationMemberships(user("operator", "north").getOrganizationMemberships());
        service.saveUser(operator);

        User updated = service.findUserByUsername("operator");
        assertEquals("Olli", updated.getFirstName());
        assertEquals(1, updated.getOrganizationMemberships().size());
        assertEquals("north", updated.getOrganizationMemberships().get(0).getOrganizationCode());
        // an organization that does not exist is refused
        operator.setOrganizationMemberships(user("operator", "south").getOrganizationMemberships());
        // "south" is never created, so the same save is rejected with a BusinessLogicException.
        assertThrows(BusinessLogicException.class, () -> service.saveUser(operator));
    }

    @Test
    void newUserOfAnUnknownOrganizationComesBackAsTheServicesMessage() throws Exception {
        // processCall encodes the exception the way a client would receive it, so the assertions
        // check the wire text, not a Java exception.
        String answer = WxBeServletConfigTest.processCall(WxBeServletConfigTest.servlet("adminUserGWTService"),
                AdminUserGWTService.class.getMethod("saveUser", User.class), user("stranger", "nowhere"));

        // A GWT RPC answer that carries a thrown exception starts with "//EX". A normal return
        // starts with "//OK".
        assertTrue(answer.startsWith("//EX"), answer);
        assertTrue(answer.contains(BusinessLogicException.class.getName()), answer);
        assertTrue(answer.contains("Organization nowhere not found"), answer);
    }

    @Test
    void userMadeInThePagesWithItsIdentityLogsIn() throws Exception {
        // as IdentityUserListPanelController saves a new user: its identity, then the user of the form
        Identity identity = new Identity();
        // The identity's email holds the login name. The login below uses "pirkko" as the
        // username.
        identity.setEmail("pirkko");
        identity.setPassword("pirkko-pass");
        identity.setState(IdentityState.ACTIVE);
        WxBeServletConfigTest.<AdminIdentityGWTService>servlet("adminIdentityGWTService").createIdentity(identity);
        User user = new User();
        user.setUsername("pirkko");
        // Unlike the user(...) helper, this membership has no role codes and no rank. It is added
        // to the list the new User already holds.
        OrganizationMembership membership = new OrganizationMembership();
        membership.setOrganizationCode("root");
        user.getOrganizationMemberships().add(membership);
        WxBeServletConfigTest.<AdminUserGWTService>servlet("adminUserGWTService").saveUser(user);

        // The login uses the password stored on the identity. It succeeds only if the saved user
        // and the identity are joined by the name "pirkko".
        SessionUserData pirkko = WxBeServletConfigTest.context.getBean(AuthenticationServiceImpl.class).login(
                new MockHttpServletRequest(), new MockHttpServletResponse(), new AuthenticationTokenImpl("pirkko", "pirkko-pass", APPLICATION));
        assertTrue(pirkko.isAuthenticated());
        assertEquals("pirkko", pirkko.getUsername());
    }

    @Test
    void passwordThePolicyRefusesComesBackAsThePolicysMessage() throws Exception {
        AdminIdentityGWTService service = WxBeServletConfigTest.servlet("adminIdentityGWTService");
        // The current minimum length is kept, possibly null, so that finally can write it back.
        // The policy is stored state that other tests' identities also pass through.
        PasswordConfig policy = service.readPasswordConfig();
        Integer minLength = policy.getMinLength();
        // 10 is above the 4 characters of "weak", so the policy must refuse that password.
        policy.setMinLength(10);
        service.savePasswordConfig(policy);
        Identity identity = new Identity();
        identity.setEmail("weak");
        identity.setPassword("weak");
        identity.setState(IdentityState.ACTIVE);
        try {
            // processCall takes the servlet, so the service, declared by its interface type, is
            // cast back to the RemoteServiceServlet it is.
            String answer = WxBeServletConfigTest.processCall((RemoteServiceServlet) service,
                    AdminIdentityGWTService.class.getMethod("createIdentity", Identity.class), identity);

            assertTrue(answer.startsWith("//EX"), answer);
            assertTrue(answer.contains(BusinessLogicException.class.getName()), answer);
            assertTrue(answer.contains("Password must contain at least 10 characters"), answer);
        } finally {
            // The policy is restored even when an assertion fails, so later identities are checked
            // against the old minimum.
            policy.setMinLength(minLength);
            service.savePasswordConfig(policy);
        }
    }

    @Test
    void identitiesAreListedAndAnUnknownOneIsNotDeleted() throws Exception {
        AdminIdentityGWTService service = WxBeServletConfigTest.servlet("adminIdentityGWTService");

        assertTrue(service.findAllIdentities().stream().map(Identity::getEmail).anyMatch(ADMIN::equals));
        // Deleting an identity that does not exist throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> service.deleteIdentity("nobody"));
    }

    @Test
    void sessionsAreListedAndTheWelcomeTextIsWrittenAndRead() throws Exception {
        AdminSystemGWTService service = WxBeServletConfigTest.servlet("adminSystemGWTService");

        // The session opened by the @BeforeEach login is among the active sessions.
        assertTrue(service.findActiveSessions().stream().anyMatch(session -> ADMIN.equals(session.getUserName())));
        // Before the first save of this run, the key reads as null.
        assertNull(service.getSystemProperty(WELCOME_KEY));
        service.saveSystemProperty(WELCOME_KEY, "Welcome, " + RUN);
        assertEquals("Welcome, " + RUN, service.getSystemProperty(WELCOME_KEY));
    }

    /**
     * Builds a user with one membership in the given organization, role "focus-radar" and rank 1.
     * The list is a singletonList and cannot be changed, so callers replace the whole list instead
     * of adding to it.
     */
    static User user(String username, String organizationCode) {
        OrganizationMembership membership = new OrganizationMembership();
        membership.setOrganizationCode(organizationCode);
        membership.setRoleCodes(Collections.singletonList("focus-radar"));
        membership.setRank(1);
        User user = new User();
        user.setUsername(username);
        user.setOrganizationMemberships(Collections.singletonList(membership));
        return user;
    }
}
