/*
 * Wires Apache Shiro security for the web application and imports further auth configurations.
 * shiroFilter combines a filter chain map with the PathMatchingFilter beans, keyed by each
 * filter's toString(). The map comes from the optional "filterChainDefinitionMap" bean when that
 * bean is present and non-empty, and from deprecated shiro.filter.* properties otherwise.
 * sessionManager builds the session handling from environment properties when the VaiSessionDAO is
 * enabled. securityManager joins that session manager with an authenticator, the realms sorted by
 * name and the memory cache manager, then hands itself to the authorization advisor.
 */
package com.landetia.fire.server.spring.config;

import com.landetia.platform.auth.security.AppAuthSecuritySpringConfig;
import com.landetia.platform.auth.security.ShiroAnnotationsConfig;
import com.landetia.platform.auth.security.ShiroBeanPostProcessorConfig;
import com.landetia.platform.auth.security.ShiroFilter;
import com.landetia.platform.auth.security.ShiroSessionValidatorConfig;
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

@Configuration
@Import({AppAuthSecuritySpringConfig.class, ShiroBeanPostProcessorConfig.class, FireShiroFilterConfig.class, ShiroAnnotationsConfig.class,ShiroSessionValidatorConfig.class})
public class FireShiroAppAuthSpringConfig {
    private static final Logger logger = LoggerFactory.getLogger(FireShiroAppAuthSpringConfig.class);


    // These are environment keys read by sessionManager. Every key except the cookie path gets a
    // default there: name AUTH_TOKEN, httponly true, secure false, maxage and version -1, timeout
    // and validation interval five minutes, deletion true.
    protected static final String ENV_SESSION_COOKIE_NAME = "shiro.session.cookie.name";

    protected static final String ENV_SESSION_COOKIE_HTTPONLY = "shiro.session.cookie.httponly";

    protected static final String ENV_SESSION_COOKIE_SECURE = "shiro.session.cookie.secure";

    protected static final String ENV_SESSION_COOKIE_PATH = "shiro.session.cookie.path";

    protected static final String ENV_SESSION_COOKIE_MAXAGE = "shiro.session.cookie.maxage";

    protected static final String ENV_SESSION_COOKIE_VERSION = "shiro.session.cookie.version";

    protected static final String ENV_SESSION_TIMEOUT = "shiro.session.timeout";

    protected static final String ENV_SESSION_VALIDATION_INTERVAL = "shiro.session.validation.interval";

    protected static final String ENV_SESSION_DELETION = "shiro.session.deletion";

    protected static final String DEFAULT_SESSION_COOKIE_NAME = "AUTH_TOKEN";

    // 1000 * 60 * 5 = 300000 ms. It is the default for both the session timeout and the validation
    // interval.
    public static final long FIVE_MINUTES_MILLIS = 1000 * 60 * 5;

    // Same bean name as the one declared in FireShiroConfig.
    public static final String FILTER_CHAIN_DEFINITION_MAP_BEAN = "filterChainDefinitionMap";

    // Because the dependency is not required, the field stays null when no such bean exists, and
    // shiroFilter then falls back to the properties.
    @Autowired(required = false)
    @Qualifier(FILTER_CHAIN_DEFINITION_MAP_BEAN)
    private LinkedHashMap<String,String> filterChainDefinitionMap;

    // Declared static so Spring can create this BeanFactoryPostProcessor before the configuration
    // class itself. That lets ${...} placeholders resolve, such as the one on sessionManager's
    // @Value parameter.
    @Bean
    public static PropertySourcesPlaceholderConfigurer propertyConfigIn() {
        return new PropertySourcesPlaceholderConfigurer();
    }

    @Bean
    public AbstractShiroFilter shiroFilter(Environment environment,
                                           WebSecurityManager securityManager,
                                           List<PathMatchingFilter> nameableFilters) {

        Map<String,String> filterChainDefinitions = null;
        // An empty bean map counts as absent, so the property-based definitions are used for it
        // too.
        if (filterChainDefinitionMap == null || filterChainDefinitionMap.isEmpty()) {
            filterChainDefinitions = propertyFilterChainDefinitionMap(environment);
        } else {
            filterChainDefinitions = filterChainDefinitionMap;
        }
        Map<String, Filter> filterMap = new LinkedHashMap<>();
        // Filters are keyed by toString(). Two filters with the same string leave only the later
        // one in the map.
        for (PathMatchingFilter nameableFilter : nameableFilters) {
            logger.info("Registering security filter: {}", nameableFilter.toString());
            filterMap.put(nameableFilter.toString(), nameableFilter);
        }
        return new ShiroFilter(securityManager, filterChainDefinitions, filterMap);
    }

    // useQuartzSessionValidation defaults to false when the property is unset.
    @Bean
    public ValidatingSessionManager sessionManager(Environment environment,
                                                      VaiSessionDAO vaiSessionDAO,
                                                      @Value("${shiro.session.validation.scheduler.quartz:false}") Boolean useQuartzSessionValidation) {
        
        
    	
        // When the DAO is disabled, a plain DefaultWebSessionManager is returned, and none of the
        // cookie, timeout or validation settings below apply.
        if (vaiSessionDAO.isEnabled()) {

            DefaultWebSessionManager sessionManager = new VaiWebSessionManager();
            sessionManager.setSessionDAO(vaiSessionDAO);

            // Setup session cookie config.
            String cookieName = environment.getProperty(ENV_SESSION_COOKIE_NAME, DEFAULT_SESSION_COOKIE_NAME);
            SimpleCookie simpleCookie = new SimpleCookie(cookieName);
            boolean httpOnly = environment.getProperty(ENV_SESSION_COOKIE_HTTPONLY, Boolean.class, Boolean.valueOf(true)).booleanValue();
            simpleCookie.setHttpOnly(httpOnly);
            boolean secure = environment.getProperty(ENV_SESSION_COOKIE_SECURE, Boolean.class, Boolean.valueOf(false)).booleanValue();
            simpleCookie.setSecure(secure);
            // The -1 default means "not configured". SimpleCookie keeps its own max age unless the
            // value is 0 or more.
            int maxAge = environment.getProperty(ENV_SESSION_COOKIE_MAXAGE, Integer.class, Integer.valueOf(-1)).intValue();
            if (maxAge >= 0) {
                simpleCookie.setMaxAge(maxAge);
            }
            // The same -1 sentinel applies to the version: it is set only for values of 0 or more.
            int version = environment.getProperty(ENV_SESSION_COOKIE_VERSION, Integer.class, Integer.valueOf(-1)).intValue();
            if (version >= 0) {
                simpleCookie.setVersion(version);
            }
            String cookiePath = environment.getProperty(ENV_SESSION_COOKIE_PATH);
            // A null, empty or whitespace-only path leaves the cookie path unset.
            if (cookiePath != null && !cookiePath.trim().isEmpty()) {
                simpleCookie.setPath(cookiePath);
            }
            sessionManager.setSessionIdCookie(simpleCookie);
            sessionManager.setSessionIdCookieEnabled(true);

            // override the default session timeout.
            Long sessionTimeout = environment.getProperty(ENV_SESSION_TIMEOUT, Long.class, Long.valueOf(FIVE_MINUTES_MILLIS));
            // Shiro reads the global session timeout in milliseconds, so the default gives 300000
            // ms, which is five minutes.
            sessionManager.setGlobalSessionTimeout(sessionTimeout.longValue());

            // delete invalid sessions
            sessionManager.setDeleteInvalidSessions(environment.getProperty(ENV_SESSION_DELETION, Boolean.class, Boolean.valueOf(true)).booleanValue());

            // When the quartz flag is true, the built-in validation scheduler is switched off and
            // this method configures no other scheduler.
            if (useQuartzSessionValidation) {
                sessionManager.setSessionValidationSchedulerEnabled(false);
            } else {

                Long validationInterval = environment.getProperty(ENV_SESSION_VALIDATION_INTERVAL, Long.class, Long.valueOf(FIVE_MINUTES_MILLIS));
                // A value of 0 or less disables periodic validation. For example, 60000 validates
                // sessions once a minute.
                if (validationInterval.longValue() > 0) {
                    // Setup ExecutorService session scheduler
                    ExecutorServiceSessionValidationScheduler scheduler = new ExecutorServiceSessionValidationScheduler(sessionManager);
                    sessionManager.setSessionValidationScheduler(scheduler);
                    scheduler.setInterval(validationInterval.longValue());
                    scheduler.enableSessionValidation();

                } else {
                    sessionManager.setSessionValidationSchedulerEnabled(false);
                }

            }

            return sessionManager;

        } else {
            logger.warn("Session handling is not enabled. The system will not validate concurrent sessions.");
            return new DefaultWebSessionManager();
        }
    }

    // Shared through the bean container. Because this is a @Configuration class, the direct call
    // in securityManager returns this same singleton.
    @Bean
    public CacheManager shiroCacheManager() {
        return new MemoryConstrainedCacheManager();
    }

    @Bean
    public WebSecurityManager securityManager(ValidatingSessionManager sessionManager,
                                              List<Realm> realms,
                                              VaiAuthenticationListener authenticationListener,
                                              AuthorizationAttributeSourceAdvisor authorizationAttributeSourceAdvisor) {
        DefaultWebSecurityManager defaultSecurityManager = new DefaultWebSecurityManager();
        // Kept in a local variable so its strategy and listener can be set after it is attached to
        // the manager. Both are set on the same object.
        VaiModularRealmAuthenticator authenticator = new VaiModularRealmAuthenticator();
        defaultSecurityManager.setAuthenticator(authenticator);
        defaultSecurityManager.setSessionManager(sessionManager);
        
        // The injected list is copied before sorting so it is not reordered.
        List<Realm> sortedRealms = new ArrayList<>();
        for (Realm realm : realms) {
            logger.info("Registering realm: {}", realm.getName());
            sortedRealms.add(realm);
        }
        // Sorting by name makes realm order independent of injection order. For example, "ldap"
        // and "db" become "db", "ldap".
        Collections.sort(sortedRealms, Comparator.comparing(Realm::getName));
       
        defaultSecurityManager.setRealms(sortedRealms);
        defaultSecurityManager.setCacheManager(shiroCacheManager());
        authenticator.setAuthenticationStrategy(new VaiAuthenticationStrategy());
        authenticator.getAuthenticationListeners().add(authenticationListener);

        // This gives the advisor behind Shiro's authorization annotations the same manager that
        // handles requests.
        authorizationAttributeSourceAdvisor.setSecurityManager(defaultSecurityManager);
        return defaultSecurityManager;
    }

    // The deprecated property layout works like this: shiro.filter.keys lists comma-separated
    // keys, and each key has shiro.filter.url.<key> and, optionally, shiro.filter.name.<key>.
    @Deprecated
    /** Prefix of the Shiro filter properties. */
    protected static final String SHIRO_FILTER_ROOT = "shiro.filter.";
    @Deprecated
    /** URL mapping to the Shiro filters. */
    protected static final String SHIRO_FILTER_KEYS = SHIRO_FILTER_ROOT + "keys";

    @Deprecated
    /** The list of name mappings for keys - the name of the filter to apply for that URL. */
    protected static final String SHIRO_FILTER_NAME_ROOT = SHIRO_FILTER_ROOT + "name.";

    @Deprecated
    /** The list of URL mappings for keys - the Antpath URL to the resource to be protected. */
    protected static final String SHIRO_FILTER_URL_ROOT = SHIRO_FILTER_ROOT + "url.";

    @Deprecated
    /** The default filter. */
    protected static final String SHIRO_FILTER_DEFAULT = SHIRO_FILTER_ROOT + "default.filter.name";

    @Deprecated
    /** Assume that values are comma separated. */
    protected static final String ENTRIES_SEPARATOR = ",";
    
    @Deprecated
    protected Map<String,String> propertyFilterChainDefinitionMap(Environment environment) {

        // Any key without its own name property gets this filter name, which defaults to authc.
        String defaultFilterName = environment.getProperty(SHIRO_FILTER_DEFAULT, "authc");

        Map<String,String> definitionsMap = new LinkedHashMap<>();
        String filterKeysProp = environment.getRequiredProperty(SHIRO_FILTER_KEYS);
        if (StringUtils.isNotBlank(filterKeysProp)) {
            String[] keyNames = filterKeysProp.split(ENTRIES_SEPARATOR);
            for (String filterKey : keyNames) {
                String url = environment.getProperty(SHIRO_FILTER_URL_ROOT + filterKey);
                String filterName = environment.getProperty(SHIRO_FILTER_NAME_ROOT + filterKey, defaultFilterName);
                // A URL repeated under two keys takes the later filter name but keeps the position
                // of its first insertion in the LinkedHashMap.
                definitionsMap.put(url, filterName);
            }
        } else {
            definitionsMap.put("/**", defaultFilterName);
        }
        return definitionsMap;
    }
}
