/*
 * Tests how XsrfServiceImpl checks tokens and deletes the token cookie, using Spring's mock
 * servlet objects. The constructor sets two fields by reflection. One is a session-user service
 * whose every method returns a single user holding "token-1". The other is an environment with the
 * SameSite property set to Strict. Each test builds its requests through the request helper. That
 * helper sets the cookie name as a servlet-context init parameter and, when a value is given, adds
 * a cookie of that name for the service to compare with the session token.
 */
package com.landetia.fire.server.service;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.landetia.fire.server.util.InvalidXsrfTokenException;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;

import java.lang.reflect.Proxy;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.Test;
import org.springframework.mock.env.MockEnvironment;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.util.ReflectionTestUtils;

class XsrfServiceImplTest {

    /**
     * Built with new rather than by Spring, so its collaborators are set by field name in the
     * constructor. JUnit 5 makes a fresh test instance for each test method by default, so the
     * environment one test swaps in does not carry over to the others.
     */
    private final XsrfServiceImpl xsrf = new XsrfServiceImpl();

    XsrfServiceImplTest() {
        SessionUserData user = new SessionUserData();
        user.setXsrfToken("token-1");
        // The proxy returns the same user from every SessionUserDataService method, whatever the
        // arguments, so the session token is always "token-1".
        ReflectionTestUtils.setField(xsrf, "sessionUserDataService", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SessionUserDataService.class}, (proxy, method, args) -> user));
        ReflectionTestUtils.setField(xsrf, "environment", new MockEnvironment()
                .withProperty("shiro.session.cookie.samesite", "Strict"));
    }

    private MockHttpServletRequest request(String method, String cookieValue) {
        MockServletContext context = new MockServletContext();
        // The service takes the cookie name from this init parameter, so the cookie added below
        // must use exactly the same name.
        context.addInitParameter("xsrf.session_cookie_name", "XSRFTOKEN");
        MockHttpServletRequest request = new MockHttpServletRequest(context, method, "/rpc/SavedViewServiceGwt");
        if (cookieValue != null) {
            request.setCookies(new Cookie("XSRFTOKEN", cookieValue));
        }
        return request;
    }

    @Test
    void acceptsTheSessionTokenAndPreflightAndRefusesOthers() {
        assertDoesNotThrow(() -> xsrf.validateXsrf(request("POST", "token-1")));
        // A preflight OPTIONS request passes with no cookie at all. A POST fails when it has no
        // cookie, or when its cookie value differs from the session token.
        assertDoesNotThrow(() -> xsrf.validateXsrf(request("OPTIONS", null)));
        assertThrows(InvalidXsrfTokenException.class, () -> xsrf.validateXsrf(request("POST", null)));
        assertThrows(InvalidXsrfTokenException.class, () -> xsrf.validateXsrf(request("POST", "forged")));
    }

    @Test
    void checksTheTokenWhenSameSiteIsLeftUnset() {
        // Swaps in an environment without the SameSite property, and the token comparison must
        // still apply.
        ReflectionTestUtils.setField(xsrf, "environment", new MockEnvironment());
        assertDoesNotThrow(() -> xsrf.validateXsrf(request("POST", "token-1")));
        assertThrows(InvalidXsrfTokenException.class, () -> xsrf.validateXsrf(request("POST", "forged")));
    }

    @Test
    void deletedCookieHasTheRootPathItWasSetWith() {
        MockHttpServletResponse response = new MockHttpServletResponse();
        xsrf.deleteXsrfCookie(request("POST", "token-1"), response);
        Cookie deleted = response.getCookie("XSRFTOKEN");
        // A max age of 0 tells the browser to drop the cookie. The path must be "/" so the
        // deletion matches the cookie as it was set.
        assertEquals(0, deleted.getMaxAge());
        assertEquals("/", deleted.getPath());
    }
}
