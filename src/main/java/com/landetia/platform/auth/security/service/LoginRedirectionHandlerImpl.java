/*
 * Chooses where to send a user after login. An already authenticated session gets the configured
 * success endpoint; otherwise the result is the endpoint of the first single sign-on matcher whose
 * regular expression matches the whole username, or null if none does. Matchers and endpoints come
 * from two parallel comma-separated properties and are paired by position in the constructor.
 * Every call also sets a username cookie, plus a second one when that option is enabled.
 */
package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.auth.util.ServletUtils;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Implements a outside-shiro redirect.
 *
 */
@Component
public class LoginRedirectionHandlerImpl implements LoginRedirectionHandler {

    private static final Logger logger = LoggerFactory.getLogger(LoginRedirectionHandlerImpl.class);

    private static final String SUCCESS_ENDPOINT_PROPERTY_KEY = "auth.success.endpoint";
    private static final String LOGIN_ENDPOINTS_PROPERTY_KEY = "auth.login.endpoints";
    private static final String LOGIN_MATCHERS_PROPERTY_KEY = "auth.login.matchers";
    private static final String SUCCESS_ENDPOINT_VALUE_KEY = "${auth.success.endpoint}";
    private static final String LOGIN_ENDPOINTS_VALUE_KEY = "#{T(java.util.Arrays).asList('${auth.login.endpoints:}')}";
    private static final String LOGIN_MATCHERS_VALUE_KEY = "#{T(java.util.Arrays).asList('${auth.login.matchers:}')}";

    /**
     * Entries are sorted by regex text, so matchers are tried in lexicographic order rather than
     * configuration order. A matcher listed twice keeps the endpoint given last.
     */
    private final SortedMap<String, String> ssoDomains = new TreeMap<>(); //Note: key="regex", value="url"
    private final String successEndpoint;
    private final SessionUserDataService sessionUserDataService;
    private final boolean ssoUserNameCookieEnabled;

    @Autowired
    public LoginRedirectionHandlerImpl(
            @Value(SUCCESS_ENDPOINT_VALUE_KEY)
            String successEndpoint,
            @Value(LOGIN_ENDPOINTS_VALUE_KEY)
            List<String> loginEndpoints,
            @Value(LOGIN_MATCHERS_VALUE_KEY)
            List<String> loginMatchers,
            SessionUserDataService sessionUserDataService,
            @Value("${sso.username.cookie.enabled:false}")
            boolean ssoUserNameCookieEnabled) {


        // The two lists are paired index by index, so unequal sizes cannot be mapped and bean
        // creation stops.
        if (loginEndpoints.size() != loginMatchers.size()) {
            logger.error("Incorrect configuration for the login redirection handlers. " +
                    "You need to have the same amount of auth.login.endpoint than auth.login.matcher." +
                    " Example: \n" + SUCCESS_ENDPOINT_PROPERTY_KEY + "=desktop\n" +
                    LOGIN_ENDPOINTS_PROPERTY_KEY + "=example-sso-login,salesforce-sso-login\n" +
                    LOGIN_MATCHERS_PROPERTY_KEY +"=^.*@corp\\.example$,^.*@(cust1\\.example|cust2\\.example)$");
            throw new IllegalStateException("Incorrect configuration for the login redirection handlers");
        }
        for (int i=0; i < loginEndpoints.size(); i++) {
            // Example: matchers "^a.*" and "^.*@x$" with endpoints "e1" and "e2" map "^a.*" to
            // "e1" and "^.*@x$" to "e2". The TreeMap then checks "^.*@x$" first, because '.' sorts
            // before 'a'.
            ssoDomains.put(loginMatchers.get(i), loginEndpoints.get(i));
        }
        this.successEndpoint = successEndpoint;
        this.sessionUserDataService = sessionUserDataService;
        this.ssoUserNameCookieEnabled = ssoUserNameCookieEnabled;
    }

    @Override
    public String getRedirectUrl(HttpServletRequest request,HttpServletResponse response, String username) {

        // The cookies are added before the authentication check, so they are set on every call,
        // including the already-authenticated case.
        if (ssoUserNameCookieEnabled){
            response.addCookie(ServletUtils.createUsernameCookie(request, username));
        }
        response.addCookie(ServletUtils.createUsernameServerCookie(request, username));

        //Check if already authenticated:
        if (sessionUserDataService.isUserAuthenticated()) {
            // The success endpoint is returned as configured, without the leading-slash handling
            // used for matcher endpoints.
            return successEndpoint;
        }

        //Else continue the logic here:
        for (Map.Entry<String, String> entry : ssoDomains.entrySet()) {
            // String.matches requires the whole username to match, not just part of it.
            if (username.matches(entry.getKey())) {
                return ensureContext(entry.getValue());
            }
        }
        // No matcher applies; null tells the caller there is no redirection.
        return null;
    }

    private String ensureContext(String redirectUrl) {
        if (redirectUrl.startsWith("/")) {
            return redirectUrl;
        }
        // Adds a leading slash: "example-sso-login" becomes "/example-sso-login", while "/x" stays
        // unchanged.
        return "/" + redirectUrl;
    }
}
