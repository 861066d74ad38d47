/*
 * Wraps the platform login and logout with an optional single-login mode, chosen at setup from
 * configuration. In that mode a new login by a username ends the session recorded for that
 * username's previous login, except for the image-export user. Login runs under one static lock:
 * it ends the old session, delegates to the parent login, records the new session id by username,
 * sets the AUTHENTICATED cookie and pauses before releasing the lock. Logout takes the same lock,
 * drops the record and expires the cookie before delegating. setup must run before login or
 * logout, since the mode flag is read there.
 */
package com.landetia.fire.server.service.auth;

import com.landetia.platform.auth.identity.api.service.RealmService;
import com.landetia.platform.auth.resource.AuthenticationTokenImpl;
import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiAuthenticationException;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.AuthenticationServiceImpl;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.wx.common.service.IniConfigurationAccess;
import com.landetia.wx.localization.I18NMessages;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;

public class FireAuthenticationServiceImpl extends AuthenticationServiceImpl implements FireAuthenticationService {

    @Inject
    private SessionUserDataService sessionUserDataService;

    @Autowired
    private Environment environment;

    @Inject
    private IniConfigurationAccess config;

    /**
     * Static, so every instance shares it: maps each username to the Shiro session id of its
     * latest login in single-login mode. Every read and write happens inside a block synchronized
     * on mutex, and the plain HashMap relies on that.
     */
    private static final Map<String, String> LOGGED_IN_USERS_MAP = new HashMap<>();

    private static final Object mutex = new Object();

    // Name of the cookie that marks an authenticated login session.
    private static final String AUTHENTICATED_COOKIE_NAME = "AUTHENTICATED";

    /**
     * False unless the LOGIN section's login.allow.simultaneous value parses as true; set once in
     * setup.
     */
    private boolean allowSimultaneousLogin;

    private static final String LOGIN_SECTION_NAME = "LOGIN";

    private static final String LOGIN_ALLOW_SIMULTANEOUS_CONFIG_KEY = "login.allow.simultaneous";

    @Autowired
    public FireAuthenticationServiceImpl(RealmService realmService, I18NMessages<GenericMessages> messages) {
        super(realmService, messages);
    }

    @PostConstruct
    public void setup() {
        String allowSimultaneousLoginString = config.getValue(LOGIN_SECTION_NAME, LOGIN_ALLOW_SIMULTANEOUS_CONFIG_KEY);
        // Boolean.valueOf gives true only for "true" in any letter case, so a missing (null) or
        // any other value selects single-login mode.
        this.allowSimultaneousLogin = Boolean.valueOf(allowSimultaneousLoginString);
    }

    @Override
    public SessionUserData login(HttpServletRequest request, HttpServletResponse response, AuthenticationTokenImpl token)
            throws VaiAuthenticationException {
        if (allowSimultaneousLogin) {
            return super.login(request, response, token);
        } else {
            final SessionUserData sessionUserData;

            // Ending the old session, logging in and recording the new id happen as one step, so
            // two concurrent logins for one user cannot both record a session and leave one
            // untracked.
            synchronized (mutex) {
                killExistingSessionForUser(token.getUsername());
                sessionUserData = super.login(request, response, token);

                // Stored after super.login so the map holds the id of the session just created;
                // put overwrites any earlier entry for the username.
                LOGGED_IN_USERS_MAP.put(token.getUsername(), sessionUserData.getSessionId());

                setAuthenticatedCookie(response);
                // The pause is taken while still holding the lock, so in single-login mode each
                // login, for any user, holds the lock for at least 500 ms.
                createDelay();
            }
            return sessionUserData;
        }
    }

    @Override
    public String logout(HttpServletRequest request, HttpServletResponse response) {
        if (!allowSimultaneousLogin) {
            synchronized (mutex) {
                try {
                    // If no session user data can be resolved, the exception is swallowed and the
                    // parent logout still runs, leaving the map entry and the cookie untouched.
                    SessionUserData sessionUserData = sessionUserDataService.getSessionUserData();
                    removeUserSessionKeyFromMap(sessionUserData.getUsername());
                    deleteAuthenticatedCookie(response);
                } catch (VaiUnknownAccountException e) {
                    // ignore
                }
                return super.logout(request, response);
            }
        } else {
            // In simultaneous mode no sessions are tracked, so logout neither touches the map nor
            // expires the cookie.
            return super.logout(request, response);
        }
    }

    @SuppressWarnings("squid:S3011")
    private void killExistingSessionForUser(String username) {
        // The image export user's existing sessions are never ended here.
        if ("image-export".equalsIgnoreCase(username)) {
            return;
        }

        // The subject bound to the current request is logged out first, so a browser that is
        // already signed in starts the new login unauthenticated.
        Subject currentUser = SecurityUtils.getSubject();
        if (currentUser != null && currentUser.isAuthenticated()) {
            currentUser.logout();
        }

        if (LOGGED_IN_USERS_MAP.containsKey(username)) {
            String sessionId = LOGGED_IN_USERS_MAP.get(username);

            // Rebuilds a subject around the stored session id through the security manager, so
            // that session, which may belong to another browser, can be logged out from this
            // request.
            org.apache.shiro.mgt.SecurityManager sm = SecurityUtils.getSecurityManager();
            Subject.Builder b = new Subject.Builder(sm);
            b.sessionId(sessionId);

            Subject subject = b.buildSubject();

            subject.logout();
            removeUserSessionKeyFromMap(username);
        }
    }

    private static void removeUserSessionKeyFromMap(String username) {
        if (LOGGED_IN_USERS_MAP.containsKey(username)) {
            LOGGED_IN_USERS_MAP.remove(username);
        }
    }

    private static void createDelay() {
        // Delay is needed so that login doesn't happen immediately after session logout.
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void setAuthenticatedCookie(HttpServletResponse response) {
        // Defaults: timeout 1800000 ms (30 minutes), which goes into the cookie value, and max age
        // 315360000 s (3650 days), which sets the cookie lifetime.
        Integer cookieTimeout = environment.getProperty("shiro.session.timeout", Integer.class, 1800000);
        Integer cookieMaxAge = environment.getProperty("shiro.session.maxage", Integer.class, 315360000);

        response.addCookie(authenticateCookie(cookieTimeout, cookieMaxAge));
    }

    @Override
    public void deleteAuthenticatedCookie(HttpServletResponse response) {
        // A max age of 0 tells the browser to discard the cookie; the value is then just the
        // current time.
        response.addCookie(authenticateCookie(0, 0));
    }

    private Cookie authenticateCookie(Integer cookieTimeout, Integer cookieMaxAge) {
        Boolean secureCookie = environment.getProperty("shiro.session.cookie.secure", Boolean.class, false);

        // The value is an expiry instant in epoch milliseconds: at time T with a timeout of
        // 1800000, the value is T + 1800000.
        Cookie cookie = new Cookie(AUTHENTICATED_COOKIE_NAME,
                Long.toString(new Date().getTime() + cookieTimeout));
        // HttpOnly is off, so page scripts can read the value; Secure follows
        // shiro.session.cookie.secure (default false), and path "/" sends the cookie with every
        // request to the host.
        cookie.setHttpOnly(false);
        cookie.setSecure(secureCookie);
        cookie.setMaxAge(cookieMaxAge);
        cookie.setPath("/");
        return cookie;
    }

}
