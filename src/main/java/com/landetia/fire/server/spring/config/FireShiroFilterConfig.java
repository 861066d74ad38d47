/*
 * Builds the Shiro filter beans that path rules can refer to by name: anonymous access, form
 * login, HTTP basic login, SSL enforcement, no-session-creation and a role filter. Login, success
 * and SSL settings are read from the Spring Environment, with defaults where the code gives one.
 * Each of these filters, and the bean named "shiroFilter", is then wrapped in a disabled Spring
 * Boot registration. The registration methods call the @Bean methods directly. In a @Configuration
 * class Spring routes those calls through the container, so each registration wraps the same
 * singleton that the filter bean method produced.
 */
package com.landetia.fire.server.spring.config;

import com.landetia.fire.server.spring.ext.FireEndpointAuthenticationShiroFilter;
import com.landetia.platform.auth.security.realm.VaiAnonymousFilter;
import com.landetia.platform.auth.security.realm.VaiBasicHttpAuthenticationFilter;
import com.landetia.platform.auth.security.realm.VaiFormAuthenticationFilter;

import org.apache.shiro.web.filter.PathMatchingFilter;
import org.apache.shiro.web.filter.authz.SslFilter;
import org.apache.shiro.web.filter.session.NoSessionCreationFilter;
import javax.servlet.Filter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

/**
 * Shiro filter configuration class
 * 
 *
 */
@Configuration
public class FireShiroFilterConfig {

    /** properties keys and default values */
    protected static final String ENV_AUTHC_LOGIN_URL = "shiro.authc.login.url";
    /**
     * Shared by authc and authcBasic, so both filters send a logged-in user to the same page, "/"
     * when the key is absent.
     */
    protected static final String ENV_AUTHC_SUCCESS_URL = "shiro.authc.success.url";
    protected static final String ENV_SSL_UNAUTHORIZED_URL = "shiro.ssl.unauthorized.url";
    protected static final String ENV_SSL_LOGIN_URL = "shiro.ssl.login.url";
    /**
     * Read as an Integer with a fallback of 443; a value that cannot convert to an integer makes
     * creation of the ssl bean fail.
     */
    protected static final String ENV_SSL_FILTER_PORT = "shiro.ssl.filter.port";
    protected static final String DEFAULT_LOGIN_URL = "/login";
    protected static final String DEFAULT_SUCCESS_URL = "/";

    /** Filters names for which beans are created */
    public static final String AUTHC_FILTER_NAME = "authc";
    /**
     * Each constant is passed to setName on its bean below; the fireAuthcRole bean sets its name
     * from a literal instead.
     */
    public static final String AUTHC_BASIC_FILTER_NAME = "authcBasic";
    public static final String NO_SESSION_CREATION_FILTER_NAME = "noSessionCreation";
    public static final String ANON_FILTER_NAME = "anon";
    public static final String SSL_FILTER_NAME = "ssl";

    /**
     * Read by authc, authcBasic and ssl when those beans are created.
     */
    @Autowired
    private Environment environment;

	/**
	 * Needs no settings beyond its name.
	 */
	@Bean
    public PathMatchingFilter anon() {
		PathMatchingFilter filter = new VaiAnonymousFilter();
		filter.setName(ANON_FILTER_NAME);
        return filter;
    }

    /**
     * Shiro's form based authentication filter bean.
     * 
     * @return Shiro authentication filter
     */
    @Bean
    public PathMatchingFilter authc() {
        // The variable is typed as PathMatchingFilter, so the casts below are needed to reach
        // setLoginUrl and setSuccessUrl.
        PathMatchingFilter filter = new VaiFormAuthenticationFilter();
        filter.setName(AUTHC_FILTER_NAME);
        ((VaiFormAuthenticationFilter) filter).setLoginUrl(environment.getProperty(ENV_AUTHC_LOGIN_URL, DEFAULT_LOGIN_URL));
        ((VaiFormAuthenticationFilter) filter)
                .setSuccessUrl(environment.getProperty(ENV_AUTHC_SUCCESS_URL, DEFAULT_SUCCESS_URL));
        return filter;
    }

    @Bean
    public PathMatchingFilter authcBasic() {
    	// Uses the same login and success keys as authc, so with no properties set both filters
    	// use "/login" and "/".
    	PathMatchingFilter filter = new VaiBasicHttpAuthenticationFilter();
    	filter.setName(AUTHC_BASIC_FILTER_NAME);
    	((VaiBasicHttpAuthenticationFilter)filter).setLoginUrl(environment.getProperty(ENV_AUTHC_LOGIN_URL, DEFAULT_LOGIN_URL));
    	((VaiBasicHttpAuthenticationFilter)filter).setSuccessUrl(environment.getProperty(ENV_AUTHC_SUCCESS_URL, DEFAULT_SUCCESS_URL));
    	return filter;
	}

    /**
     * Shiro filter bean enforcing ssl.
     * 
     * @return the SslFilter
     */
    @Bean
    public PathMatchingFilter ssl() {
        // For example, shiro.ssl.filter.port=8443 yields port 8443; with the key unset the filter
        // uses 443.
        int sslPort = environment.getProperty(ENV_SSL_FILTER_PORT, Integer.class, 443);
        SslFilter sslFilter = new SslFilter();
        sslFilter.setName(SSL_FILTER_NAME);
        sslFilter.setPort(sslPort);
        // Has its own key but the same "/login" fallback as the authentication filters.
        sslFilter.setLoginUrl(environment.getProperty(ENV_SSL_LOGIN_URL, DEFAULT_LOGIN_URL));
        // No fallback is given, so the unauthorized URL is null when shiro.ssl.unauthorized.url is
        // not set.
        sslFilter.setUnauthorizedUrl(environment.getProperty(ENV_SSL_UNAUTHORIZED_URL));
        return sslFilter;
    }

    @Bean
    public PathMatchingFilter noSessionCreation() {
    	PathMatchingFilter filter = new NoSessionCreationFilter();
        filter.setName(NO_SESSION_CREATION_FILTER_NAME);
        return filter;
    }
    
    @Bean
	public PathMatchingFilter fireAuthcRole() {
        // Configured only by its name; all of its behaviour lives in
        // FireEndpointAuthenticationShiroFilter.
        PathMatchingFilter fireAuthcRole = new FireEndpointAuthenticationShiroFilter();
		fireAuthcRole.setName("fireAuthcRole");
        return fireAuthcRole;
	}

    /*
     * Spring Boot maps every Filter bean on "/*" unless a registration bean names it. The Shiro
     * filters run only inside the "shiroFilter" chain, which the servlet context configuration
     * maps itself, so none of these beans is registered on its own.
     */
    @Bean
    public FilterRegistrationBean<Filter> shiroFilterBootRegistration(@Qualifier("shiroFilter") Filter shiroFilter) {
        // The @Qualifier requires a Filter bean named "shiroFilter" to exist, or the context fails
        // to start.
        return disabledRegistration(shiroFilter);
    }

    @Bean
    public FilterRegistrationBean<Filter> anonBootRegistration() {
        // Calling anon() here returns the container's anon bean, so it is that instance whose
        // automatic mapping is switched off.
        return disabledRegistration(anon());
    }

    @Bean
    public FilterRegistrationBean<Filter> authcBootRegistration() {
        return disabledRegistration(authc());
    }

    @Bean
    public FilterRegistrationBean<Filter> authcBasicBootRegistration() {
        return disabledRegistration(authcBasic());
    }

    @Bean
    public FilterRegistrationBean<Filter> sslBootRegistration() {
        return disabledRegistration(ssl());
    }

    @Bean
    public FilterRegistrationBean<Filter> noSessionCreationBootRegistration() {
        return disabledRegistration(noSessionCreation());
    }

    @Bean
    public FilterRegistrationBean<Filter> fireAuthcRoleBootRegistration() {
        return disabledRegistration(fireAuthcRole());
    }

    /**
     * setEnabled(false) keeps the filter as a bean but tells Spring Boot not to add it to the
     * servlet container; without it each filter would also run on every request outside the Shiro
     * chain.
     */
    private static FilterRegistrationBean<Filter> disabledRegistration(Filter filter) {
        FilterRegistrationBean<Filter> registration = new FilterRegistrationBean<>(filter);
        registration.setEnabled(false);
        return registration;
    }

}
