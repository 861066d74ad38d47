package com.landetia.platform.auth.security;

import com.landetia.platform.auth.security.realm.VaiAuthenticationStrategy;
import com.landetia.platform.auth.security.realm.VaiModularRealmAuthenticator;
import com.landetia.platform.auth.security.realm.VaiWebSessionManager;
import com.landetia.platform.auth.security.service.VaiAuthenticationListener;
import com.landetia.platform.auth.security.service.VaiSessionDAO;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.cache.CacheManager;
import org.apache.shiro.cache.MemoryConstrainedCacheManager;
import org.apache.shiro.realm.Realm;
import org.apache.shiro.session.mgt.ExecutorServiceSessionValidationScheduler;
import org.apache.shiro.session.mgt.ValidatingSessionManager;
import org.apache.shiro.spring.security.interceptor.AuthorizationAttributeSourceAdvisor;
import org.apache.shiro.web.filter.PathMatchingFilter;
import org.apache.shiro.web.mgt.DefaultWebSecurityManager;
import org.apache.shiro.web.mgt.WebSecurityManager;
import org.apache.shiro.web.servlet.AbstractShiroFilter;
import org.apache.shiro.web.servlet.SimpleCookie;
import org.apache.shiro.web.session.mgt.DefaultWebSessionManager;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.core.env.Environment;

/**
 * App Auth library's Shiro Spring configurations.
 *
 * <pre>
 * <b>Session properties:</b>
 *
 * shiro.session.cookie.name: Session cookie name (AUTH_TOKEN default): optional
 * shiro.session.cookie.httponly: Session cookie http only flag (true default): optional
 * shiro.session.cookie.secure: Session cookie secure flag (false default): optional
 * shiro.session.cookie.maxage: Session cookie maximum age (-1 default): optional
 * shiro.session.cookie.version: Session cookie version (-1 default): optional
 * shiro.session.cookie.path: Session cookie path: optional
 *
 * shiro.session.timeout: Maximum session timeout time in milli seconds (five minutes default): optional
 * shiro.session.validation.interval: Shiro session validation interval in millis (five minutes default): optional
 * shiro.session.deletion: Delete invalid sessions (true default): optional
 *
 * Realms are ordered alphabetically by their names.
 *
 * @see {@link AppAuthSecuritySpringConfig}
 * @see {@link ShiroFilterConfig}
 * @see {@link ShiroBeanPostProcessorConfig}
 * @see {@link ShiroAnnotationsConfig}
 * </pre>
 */
@Configuration
@Import({AppAuthSecuritySpringConfig.class,
         ShiroBeanPostProcessorConfig.class,
         ShiroFilterConfig.class,
         ShiroAnnotationsConfig.class,
         ShiroSessionValidatorConfig.class})
public class AppAuthShiroSpringConfig {
    /** Class logger. */
    private static final Logger logger = LoggerFactory.getLogger(AppAuthShiroSpringConfig.class);


    // Deprecated configuration values for Shiro

    /** Default Shiro string prefix */
    @Deprecated
    protected static final String SHIRO_FILTER_ROOT = "shiro.filter.";
    /** Filter key property. */
    @Deprecated
    protected static final String SHIRO_FILTER_KEYS = SHIRO_FILTER_ROOT + "keys";
    /** Filter name root. */
    @Deprecated
    protected static final String SHIRO_FILTER_NAME_ROOT = SHIRO_FILTER_ROOT + "name.";
    /** Filter url root. */
    @Deprecated
    protected static final String SHIRO_FILTER_URL_ROOT = SHIRO_FILTER_ROOT + "url.";
    /** Filter set as default filter name property (default "authc"). */
    @Deprecated
    protected static final String SHIRO_FILTER_DEFAULT = SHIRO_FILTER_ROOT + "default.filter.name";
    /** Entries separator split character. */
    @Deprecated
    protected static final String ENTRIES_SEPARATOR = ",";


    // Cookie related properties

    /** Session cookie name property. */
    protected static final String ENV_SESSION_COOKIE_NAME = "shiro.session.cookie.name";
    /** Session cookie HTTP only property. */
    protected static final String ENV_SESSION_COOKIE_HTTPONLY = "shiro.session.cookie.httponly";
    /** Session cookie secure only property. */
    protected static final String ENV_SESSION_COOKIE_SECURE = "shiro.session.cookie.secure";
    /** Session cookie path property. */
    protected static final String ENV_SESSION_COOKIE_PATH = "shiro.session.cookie.path";
    /** Session cookie max age property. */
    protected static final String ENV_SESSION_COOKIE_MAXAGE = "shiro.session.cookie.maxage";
    /** Session cookie version property. */
    protected static final String ENV_SESSION_COOKIE_VERSION = "shiro.session.cookie.version";


    // Shiro Session Handling related properties

    /** Session timeout property. */
    protected static final String ENV_SESSION_TIMEOUT = "shiro.session.timeout";
    /** Session validation interval property. */
    protected static final String ENV_SESSION_VALIDATION_INTERVAL = "shiro.session.validation.interval";
    /** Session deletion property. */
    protected static final String ENV_SESSION_DELETION = "shiro.session.deletion";


    // Defaults for values

    /** Default session cookie name if not configured. */
    protected static final String DEFAULT_SESSION_COOKIE_NAME = "AUTH_TOKEN";

    /** Five minutes expressed in millis. */
    public static final long FIVE_MINUTES_MILLIS = 1000 * 60 * 5;


    // Bean names for Spring to reference

    /** Bean name for filterChainDefinitionMap. */
    public static final String FILTER_CHAIN_DEFINITION_MAP_BEAN = "filterChainDefinitionMap";



    /** Filter chain definitions given by application if any. */
    @Autowired(required = false)
    @Qualifier(FILTER_CHAIN_DEFINITION_MAP_BEAN)
    private LinkedHashMap<String, String> filterChainDefinitionMap;

    /**
     * So that Spring context properties can be parsed and passed into Shiro filter so that properties file based filter chain definitions can be used.
     *
     * @return property placeholder configurer
     */
    @Bean
    public static PropertySourcesPlaceholderConfigurer propertyConfigIn() {
        // Declared static so the configurer exists before the other beans here are processed and
        // ${...} placeholders are resolved for them. A non-static method would require this
        // configuration class to be instantiated first.
        return new PropertySourcesPlaceholderConfigurer();
    }

    /**
     * Create Shiro filter including all protection entry points.
     *
     * Filter chain definitions given by the application are used, otherwise they are read from properties.
     *
     * @see ShiroFilter
     * @return the Shiro filter
     */
    @Bean
    public AbstractShiroFilter shiroFilter(Environment environment, WebSecurityManager securityManager, List<PathMatchingFilter> nameableFilters) {
        Map<String, String> filterChainDefinitions;

        // Application-supplied definitions win only when the map is non-empty; an empty map falls
        // back to the deprecated properties. That path requires shiro.filter.keys to be defined,
        // otherwise startup fails.
        if (filterChainDefinitionMap == null || filterChainDefinitionMap.isEmpty()) {
            filterChainDefinitions = propertyFilterChainDefinitionMap(environment);
        } else {
            filterChainDefinitions = filterChainDefinitionMap;
        }

        // Make Map from given filters keyed by filter name.
        Map<String, Filter> filterMap = new LinkedHashMap<String, Filter>();
        for (PathMatchingFilter nameableFilter : nameableFilters) {
            logger.info("Registering security filter: {}", nameableFilter.toString());
            // Shiro filters return their configured name from toString(), so the keys are the
            // names set in ShiroFilterConfig, e.g. "authc". Those are the names the chain
            // definitions refer to. Two filters with the same name leave only the last one
            // registered.
            filterMap.put(nameableFilter.toString(), nameableFilter);
        }

        // Create the singular final security filter with all properties set.
        return new ShiroFilter(securityManager, filterChainDefinitions, filterMap);
    }

    /**
     * Create Shiro session management including validation scheduling.
     *
     * @param environment Properties environment used to read properties
     * @param vaiSessionDAO VAI session DAO implementation
     * @param useQuartzSessionValidation TRUE if triggering session validation by Quartz scheduler instead of Shiro built-in
     * @see ExecutorServiceSessionValidationScheduler#enableSessionValidation()
     * @return the session manager
     */
    @Bean
    public ValidatingSessionManager sessionManager(Environment environment,
                                                   VaiSessionDAO vaiSessionDAO,
                                                   @Value("${shiro.session.validation.scheduler.quartz:false}") Boolean useQuartzSessionValidation) {
        // With the DAO disabled, none of the cookie, timeout, deletion or validation properties
        // are applied; Shiro's defaults are used instead.
        if (vaiSessionDAO.isEnabled()) {
            DefaultWebSessionManager sessionManager = new VaiWebSessionManager();
            sessionManager.setSessionDAO(vaiSessionDAO);

            String cookieName = environment.getProperty(ENV_SESSION_COOKIE_NAME, DEFAULT_SESSION_COOKIE_NAME);
            SimpleCookie simpleCookie = new SimpleCookie(cookieName);

            boolean httpOnly = environment.getProperty(ENV_SESSION_COOKIE_HTTPONLY, Boolean.class, Boolean.TRUE).booleanValue();
            simpleCookie.setHttpOnly(httpOnly);

            boolean secure = environment.getProperty(ENV_SESSION_COOKIE_SECURE, Boolean.class, Boolean.FALSE).booleanValue();
            simpleCookie.setSecure(secure);

            // -1 means "not configured": any negative value leaves the cookie's own default. Zero
            // and above are passed through unchanged.
            int maxAge = environment.getProperty(ENV_SESSION_COOKIE_MAXAGE, Integer.class, Integer.valueOf(-1)).intValue();
            if (maxAge >= 0) {
                simpleCookie.setMaxAge(maxAge);
            }

            // Same rule as max age: negative keeps the cookie default version.
            int version = environment.getProperty(ENV_SESSION_COOKIE_VERSION, Integer.class, Integer.valueOf(-1)).intValue();
            if (version >= 0) {
                simpleCookie.setVersion(version);
            }

            // Uses default path if not set
            String cookiePath = environment.getProperty(ENV_SESSION_COOKIE_PATH);
            // A blank or whitespace-only path is treated as unset.
            if ((cookiePath != null) && !cookiePath.trim().isEmpty()) {
                simpleCookie.setPath(cookiePath);
            }

            sessionManager.setSessionIdCookie(simpleCookie);
            sessionManager.setSessionIdCookieEnabled(true);

            // Milliseconds; the default is 1000 * 60 * 5 = 300000, i.e. five minutes.
            Long sessionTimeout = environment.getProperty(ENV_SESSION_TIMEOUT, Long.class, Long.valueOf(FIVE_MINUTES_MILLIS));
            sessionManager.setGlobalSessionTimeout(sessionTimeout.longValue());

            boolean sessionDeletion = environment.getProperty(ENV_SESSION_DELETION, Boolean.class, Boolean.TRUE).booleanValue();
            sessionManager.setDeleteInvalidSessions(sessionDeletion);

            // Quartz runs validation through ShiroSessionValidatorConfig, so Shiro's own scheduler
            // is turned off to avoid validating twice.
            if (useQuartzSessionValidation.booleanValue()) {
                sessionManager.setSessionValidationSchedulerEnabled(false);
            } else {
                Long validationInterval = environment.getProperty(ENV_SESSION_VALIDATION_INTERVAL, Long.class, Long.valueOf(FIVE_MINUTES_MILLIS));
                // Zero or a negative interval disables periodic validation entirely rather than
                // scheduling a zero delay.
                if (validationInterval.longValue() > 0) {
                    ExecutorServiceSessionValidationScheduler scheduler = new ExecutorServiceSessionValidationScheduler(sessionManager);
                    sessionManager.setSessionValidationScheduler(scheduler);
                    // The interval must be set before enableSessionValidation, which schedules the
                    // executor with the interval current at that moment.
                    scheduler.setInterval(validationInterval.longValue());
                    scheduler.enableSessionValidation();
                } else {
                    sessionManager.setSessionValidationSchedulerEnabled(false);
                }
            }

            return sessionManager;
       } else {
            logger.warn("Session handling is not enabled. The system will not validate concurrent sessions.");

            // Plain Shiro session manager with default cookie and timeout; no concurrent-session
            // checks.
            return new DefaultWebSessionManager();
       }
    }

    /**
     * @return in-memory Shiro Cache Manager
     */
    @Bean
    public CacheManager shiroCacheManager() {
        // Per-JVM cache; nothing cached here is shared between application instances.
        return new MemoryConstrainedCacheManager();
    }

    /**
     * Setup Shiro security manager with authenticator realms and other services used for authentication, authorization and session management.
     *
     * @see DefaultWebSecurityManager
     * @param sessionManager Shiro SessionManager used for shiro
     * @param realms Shiro realms available with built-in or custom implementation
     * @return the security manager
     */
    @Bean
    public WebSecurityManager securityManager(ValidatingSessionManager sessionManager,
                                              List<Realm> realms,
                                              VaiAuthenticationListener authenticationListener,
                                              AuthorizationAttributeSourceAdvisor authorizationAttributeSourceAdvisor) {
        // Setup the manager
        DefaultWebSecurityManager defaultSecurityManager = new DefaultWebSecurityManager();

        // Authentication handler
        VaiModularRealmAuthenticator authenticator = new VaiModularRealmAuthenticator();
        // Set before the realms, because Shiro hands the realm list to a modular authenticator at
        // the time realms are set.
        defaultSecurityManager.setAuthenticator(authenticator);

        // Register session manager
        defaultSecurityManager.setSessionManager(sessionManager);

        // Copy so the injected list is not reordered in place.
        List<Realm> sortedRealms = new ArrayList<Realm>();
        for (Realm realm : realms) {
            logger.info("Registering realm: {}", realm.getName());
            sortedRealms.add(realm);
        }
        // Order realms by their names.
        Collections.sort(sortedRealms, Comparator.comparing(Realm::getName));
        defaultSecurityManager.setRealms(sortedRealms);

        // Must come after setRealms: setting the cache manager pushes it to the realms already
        // registered. Calling the @Bean method here returns the shared container bean, not a new
        // cache.
        defaultSecurityManager.setCacheManager(shiroCacheManager());

        // Vai implementation based Authentication strategy.
        authenticator.setAuthenticationStrategy(new VaiAuthenticationStrategy());

        // Vai authentication lifetime hook
        authenticator.getAuthenticationListeners().add(authenticationListener);

        // Specify which security manager will be used and configured
        authorizationAttributeSourceAdvisor.setSecurityManager(defaultSecurityManager);

        // The advisor was given this same instance above, so annotation checks and request
        // filtering share one manager.
        return defaultSecurityManager;
    }

    /**
     * Return all filter chain definitions from Spring property configuration
     *
     * @see #shiroFilter(Environment, WebSecurityManager, List)
     * @param environment Properties environment used to read all filter definitions
     * @return filters key is url / urls that are filtered using filter specified in value
     */
    @Deprecated
    protected Map<String, String> propertyFilterChainDefinitionMap(Environment environment) {
        // Get global default filter name.
        String defaultFilterName = environment.getProperty(SHIRO_FILTER_DEFAULT, "authc");

        // Prepare filter chain definition map - Map.Entry<String, String>(url, filterName)
        Map<String, String> definitionsMap = new LinkedHashMap<String, String>();

        // Add configured filters, or the default filter for all urls if none are configured
        String filterKeysProp = environment.getRequiredProperty(SHIRO_FILTER_KEYS);
        if (StringUtils.isNotBlank(filterKeysProp)) {
            // Entries are not trimmed: "a, b" looks up "shiro.filter.url. b" for the second key.
            String[] keyNames = filterKeysProp.split(ENTRIES_SEPARATOR);    // Key names
            for (String filterKey : keyNames) {
                String url = environment.getProperty("shiro.filter.url." + filterKey);
                String filterName = environment.getProperty("shiro.filter.name." + filterKey, defaultFilterName);
                // The LinkedHashMap keeps property order, which is the order chains are matched. A
                // repeated url replaces its earlier filter but keeps the earlier position.
                definitionsMap.put(url, filterName);
            }
        } else {
            definitionsMap.put("/**", defaultFilterName);
        }

        return definitionsMap;
    }
}
