package com.landetia.platform.auth.security;

import com.landetia.platform.auth.security.realm.VaiAnonymousFilter;
import com.landetia.platform.auth.security.realm.VaiBasicHttpAuthenticationFilter;
import com.landetia.platform.auth.security.realm.VaiFormAuthenticationFilter;

import org.apache.shiro.web.filter.PathMatchingFilter;
import org.apache.shiro.web.filter.authz.SslFilter;
import org.apache.shiro.web.filter.session.NoSessionCreationFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

/**
 * App Auth library's Shiro Spring filter configuration.
 *
 */
@Configuration
public class ShiroFilterConfig {
    // Properties configuration keys used with filter instantiation

    /** Login URL environment property name. */
    protected static final String ENV_AUTHC_LOGIN_URL = "shiro.authc.login.url";
    /** After login success URL environment property name. */
    protected static final String ENV_AUTHC_SUCCESS_URL = "shiro.authc.success.url";
    /** Unauthorized URL environment property name. */
    protected static final String ENV_SSL_UNAUTHORIZED_URL = "shiro.ssl.unauthorized.url";
    /** SSL filter login URL environment property name. */
    protected static final String ENV_SSL_LOGIN_URL = "shiro.ssl.login.url";
    /** SSL port used by filter environment property name. */
    protected static final String ENV_SSL_FILTER_PORT = "shiro.ssl.filter.port";


    // Defaults for values

    /** Default login url if not configured. */
    protected static final String DEFAULT_LOGIN_URL = "/login";
    /** Default login success url if not configured. */
    protected static final String DEFAULT_SUCCESS_URL = "/";


    // Filter names

    /** Filter name of the form authentication filter. */
    public static final String AUTHC_FILTER_NAME = "authc";
    /** Filter name of the basic authentication filter for REST API. */
    public static final String AUTHC_BASIC_FILTER_NAME = "authcBasic";
    /** Filter name of the filter preventing session creation. */
    public static final String NO_SESSION_CREATION_FILTER_NAME = "noSessionCreation";
    /** Filter name of the anonymous filter for anonymous usage. */
    public static final String ANON_FILTER_NAME = "anon";
    /** Filter name of the SSL filter for specific SSL based rules. */
    public static final String SSL_FILTER_NAME = "ssl";



    /** Application environment properties necessary for instantiation of certain filters and so on. */
    @Autowired
    private Environment environment;


    /**
     * Anonymous filter.
     *
     * @see VaiAnonymousFilter
     */
    @Bean
    public PathMatchingFilter anon() {
        VaiAnonymousFilter anonymousFilter = new VaiAnonymousFilter();
        // The name is both the key the filter map uses and the name chain definitions must
        // reference; changing it breaks those definitions.
        anonymousFilter.setName(ANON_FILTER_NAME);
        return anonymousFilter;
    }

    /**
     * FORM authentication filter.
     *
     * @see VaiFormAuthenticationFilter
     */
    @Bean
    public PathMatchingFilter authc() {
        VaiFormAuthenticationFilter filter = new VaiFormAuthenticationFilter();
        filter.setName(AUTHC_FILTER_NAME);

        // FORM authentication filter specific values
        filter.setLoginUrl(environment.getProperty(ENV_AUTHC_LOGIN_URL, DEFAULT_LOGIN_URL));
        filter.setSuccessUrl(environment.getProperty(ENV_AUTHC_SUCCESS_URL, DEFAULT_SUCCESS_URL));

        return filter;
    }

    /**
     * BASIC Authentication Class filter.
     *
     * @see VaiBasicHttpAuthenticationFilter
     */
    @Bean
    public PathMatchingFilter authcBasic() {
        VaiBasicHttpAuthenticationFilter filter = new VaiBasicHttpAuthenticationFilter();
        filter.setName(AUTHC_BASIC_FILTER_NAME);

        // BASIC authentication class filter specific values
        filter.setLoginUrl(environment.getProperty(ENV_AUTHC_LOGIN_URL, DEFAULT_LOGIN_URL));
        filter.setSuccessUrl(environment.getProperty(ENV_AUTHC_SUCCESS_URL, DEFAULT_SUCCESS_URL));

        return filter;
    }

    /**
     * SSL filter.
     *
     * @see SslFilter
     */
    @Bean
    public PathMatchingFilter ssl() {
        // Default 443, the standard HTTPS port; requests are redirected to this port when not
        // secure.
        int sslPort = environment.getProperty(ENV_SSL_FILTER_PORT, Integer.class, Integer.valueOf(443)).intValue();   // Defaults to 443

        SslFilter sslFilter = new SslFilter();
        sslFilter.setName(SSL_FILTER_NAME);
        sslFilter.setPort(sslPort);
        // A separate property from the form login URL, though both default to "/login".
        sslFilter.setLoginUrl(environment.getProperty(ENV_SSL_LOGIN_URL, DEFAULT_LOGIN_URL));
        // No default: left unset when the property is missing.
        sslFilter.setUnauthorizedUrl(environment.getProperty(ENV_SSL_UNAUTHORIZED_URL));

        return sslFilter;
    }

    /**
     * No session creation filter.
     *
     * @see NoSessionCreationFilter
     */
    @Bean
    public PathMatchingFilter noSessionCreation() {
        NoSessionCreationFilter noSessionCreationFilter = new NoSessionCreationFilter();
        // Chain definitions reference this filter as "noSessionCreation".
        noSessionCreationFilter.setName(NO_SESSION_CREATION_FILTER_NAME);
        return noSessionCreationFilter;
    }
}
