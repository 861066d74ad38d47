package com.landetia.platform.auth.resource;

/**
 * Application Authentication/Authorization constants
 */
public final class AppAuthConst {
    /**
     * Private constructor so the class only holds constants. Each value is the literal string
     * looked up at runtime as a property key, cookie name, session attribute name or message key.
     * Changing a value means anything already written under the old string is no longer found.
     * Examples are cookies already set in browsers, properties files and stored session
     * attributes. The prefixes and SEPARATOR are plain strings; they are not validated, so a code
     * that itself contains ":" or a prefix is not escaped here. ROOT and WILDCARD are reserved
     * context values and must not collide with real codes.
     */
    private AppAuthConst() {
        // Prevent creation of an instance
    }

    /**
     * Anonymous username used to login to application when no authenticated user is available.
     */
    public static final String ANONYMOUS_USERNAME = "anonymous";
    /**
     * Attribute name used to store session information of an anonymous user.
     */
    public static final String ANON_SESSION_ATTRIBUTE = "anonSession";

    /**
     * Key of login session message explaining user is unable to do anything in the application.
     */
    public static final String NOT_AUTHORIZED = "notAuthorized";
    /**
     * Key of login session message explaining someone logged out this user.
     */
    public static final String SESSION_STOPPED = "sessionStopped";
    /**
     * Key of login session message explaining user max concurrent sessions exceeded.
     */
    public static final String CONCURRENT_USERS_EXCEEDED = "concurrentUsersExceeded";
    /**
     * Key of login session message explaining user logout from server failed.
     */
    public static final String UNABLE_TO_BUILD_LOGOUT_REQUEST = "unableToBuildLogoutRequest";

    // Keys for specially handled application properties.
    /** Key for application name property. */
    public static final String APPLICATION_NAME_KEY = "application.name";
    /** Key for application support multiple property. */
    public static final String APPLICATION_SUPPORT_MULTI_KEY = "application.support.multi";
    /** Key for application error page URL property. */
    public static final String APPLICATION_ERROR_URL_KEY = "application.error.url";
    /** Key for application default error page URL. */
    public static final String APPLICATION_ERROR_URL_DEFAULT = "error";
    /** Key for application error page URL property to enable / disable cause in model. */
    public static final String APPLICATION_ERROR_URL_CAUSE_KEY = "application.error.url.cause";
    /** Key for application default error page URL cause in model. */
    public static final String APPLICATION_ERROR_URL_CAUSE_DEFAULT = "cause";
    /** Unknown string as a replacement for user attributes. */
    public static final String UNKNOWN = "unknown";
    /** Attribute id for email to be included in user attributes. */
    public static final String ATTRIBUTE_EMAIL_KEY = "attribute.email";
    /** Attribute id for domain to be included in user attributes. */
    public static final String ATTRIBUTE_DOMAIN_KEY = "attribute.domain";

    // Keys for various session attributes
    /**
     * Session attribute name used to store no session creation request.
     */
    public static final String NO_SESSION_CREATION = "NoSessionCreation";
    /**
     * Cookie name where user selected locale is saved to
     */
    public static final String USER_LOCALE_COOKIE = "user-locale";
    /**
     * Cookie name where the username is saved to
     */
    public static final String USERNAME_COOKIE = "aa-un";
    /**
     * Cookie name where the server side username is saved to
     */
    public static final String USERNAME_COOKIE_SERVER = "aa-un-server";
    /**
     * Property key for SSO username cookie enabled property
     */
    public static final String SSO_USERNAME_COOKIE_ENABLED = "sso.username.cookie.enabled";

    /** Prefix used to mark user name. */
    public static final String USER_PREFIX = "U_";

    /** Prefix used to mark view context. */
    public static final String VIEW_CONTEXT_PREFIX = "@@";

    /** Prefix used to mark application code. */
    public static final String APPLICATION_PREFIX = "##";

    /** Prefix used to mark organization code. */
    public static final String ORGANIZATION_PREFIX = "$$";

    /** Separator used to separate context from actual code. */
    public static final String SEPARATOR = ":";

    /** String defining the root view context. */
    public static final String ROOT = "root";

    /** Wildcard used to relate to all view context. */
    public static final String WILDCARD = "*";
}
