package com.landetia.platform.auth.security.ldap;

import com.landetia.platform.auth.security.ldap.service.VaiLdapProvider;
import com.landetia.platform.auth.security.ldap.service.VaiLdapProviders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.realm.ldap.JndiLdapContextFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
@SuppressWarnings("WeakerAccess")
public class VaiLdapConfig {

    static final String LDAP_KEY_PREFIX = "ldap.";

    static final String LDAP_NAMES_KEY = "names";

    static final String LDAP_PROVIDER_URL_KEY = "provider.url";
    static final String LDAP_CONTEXT_FACTORY_KEY = "context.factory";
    static final String LDAP_CONTEXT_FACTORY_DEFAULT = "com.sun.jndi.ldap.LdapCtxFactory";
    static final String LDAP_AUTHENTICATION_MECHANISM_KEY = "authentication.mechanism";
    static final String LDAP_AUTHENTICATION_MECHANISM_DEFAULT = "simple";
    static final String LDAP_SYSTEM_USERNAME_KEY = "system.username";
    static final String LDAP_SYSTEM_PASSWORD_KEY = "system.password";
    static final String LDAP_CONNECTION_TIMEOUT_KEY = "connection.timeout.ms";
    static final String LDAP_CONNECTION_TIMEOUT_DEFAULT = "15000";
    static final String LDAP_READ_TIMEOUT_KEY = "read.timeout.ms";
    static final String LDAP_READ_TIMEOUT_DEFAULT = "30000";
    /** Boolean. True to use LDAP connection pooling. */
    static final String LDAP_CONNECTION_POOLING_KEY = "connection.pooling.enabled";
    static final String LDAP_CONNECTION_POOLING_AUTHENTICATION_KEY = "connection.pooling.authentication";
    static final String LDAP_CONNECTION_POOLING_MAX_SIZE_KEY = "connection.pooling.max.size";
    static final String LDAP_CONNECTION_POOLING_MAX_SIZE_DEFAULT = "10";
    static final String LDAP_CONNECTION_POOLING_PROTOCOL_KEY = "connection.pooling.protocol";
    static final String LDAP_CONNECTION_POOLING_PROTOCOL_DEFAULT = "plain";
    static final String LDAP_CONNECTION_POOLING_TIMEOUT_KEY = "connection.pooling.timeout.ms";
    static final String LDAP_CONNECTION_POOLING_TIMEOUT_DEFAULT = "60000";

    static final String LDAP_SEARCH_BASE_KEY = "search.base";
    static final String LDAP_FILTER_FORMAT_KEY = "filter.format";
    static final String LDAP_SEARCH_ATTRIBUTES_KEY = "search.attributes";
    /** A regular expression providing the rule to determine how the username should look. */
    static final String LDAP_USERNAME_REGEX_KEY = "username.regex";

    /**
     * Create and configure the {@link VaiLdapProviders} instance used to find LDAP users.
     * @param environment The environment to read configuration from
     * @return The configured instance
     */
    @Bean
    public VaiLdapProviders vaiLdapProviders(final Environment environment) {
        // The default of one empty name yields a single provider read from unprefixed keys such as
        // "ldap.provider.url". A list like "a,b" yields providers read from "ldap.a.*" and then
        // "ldap.b.*", tried in that order.
        final String[] ldapNames = environment.getProperty(buildKey(LDAP_NAMES_KEY, null), String[].class,
                new String[]{""});
        final VaiLdapProviders providers = new VaiLdapProviders();
        for (final String ldapName : ldapNames) {
            providers.add(buildLdapProvider(environment, ldapName));
        }
        return providers;
    }

    /**
     * Set up a specific {@link VaiLdapProvider}.
     * @param environment The environment to read configuration from
     * @param ldapName Unique identifier to read environment settings relating to that same identifier
     * @return the configured instance
     */
    VaiLdapProvider buildLdapProvider(Environment environment, String ldapName) {
        final Map<String, Object> env = new HashMap<>();

        env.put("java.naming.factory.initial",
                getProperty(environment, LDAP_CONTEXT_FACTORY_KEY, ldapName, LDAP_CONTEXT_FACTORY_DEFAULT));
        env.put("java.naming.security.authentication",
                getProperty(environment, LDAP_AUTHENTICATION_MECHANISM_KEY, ldapName,
                        LDAP_AUTHENTICATION_MECHANISM_DEFAULT));
        // Required per provider, with no fallback to the shared "ldap." key; a missing value fails
        // startup.
        env.put("java.naming.security.principal",
                environment.getRequiredProperty(buildKey(LDAP_SYSTEM_USERNAME_KEY, ldapName)));
        env.put("java.naming.security.credentials",
                environment.getRequiredProperty(buildKey(LDAP_SYSTEM_PASSWORD_KEY, ldapName)));

        env.put("com.sun.jndi.ldap.connect.timeout",
                getProperty(environment, LDAP_CONNECTION_TIMEOUT_KEY, ldapName, LDAP_CONNECTION_TIMEOUT_DEFAULT));
        env.put("com.sun.jndi.ldap.read.timeout",
                getProperty(environment, LDAP_READ_TIMEOUT_KEY, ldapName, LDAP_READ_TIMEOUT_DEFAULT));

        // Pooling is on unless "ldap.<name>.connection.pooling.enabled" or
        // "ldap.connection.pooling.enabled" says false.
        final boolean ldapPoolingEnabled = getProperty(environment, LDAP_CONNECTION_POOLING_KEY, ldapName, Boolean.class, true);
        if (ldapPoolingEnabled) {
            env.put("com.sun.jndi.ldap.connect.pool", "true");
            // When not configured, this defaults to the same "simple" value as the authentication
            // mechanism.
            env.put("com.sun.jndi.ldap.connect.authentication",
                    getProperty(environment, LDAP_CONNECTION_POOLING_AUTHENTICATION_KEY, ldapName,
                            LDAP_AUTHENTICATION_MECHANISM_DEFAULT));
            env.put("com.sun.jndi.ldap.connect.maxsize",
                    getProperty(environment, LDAP_CONNECTION_POOLING_MAX_SIZE_KEY, ldapName,
                            LDAP_CONNECTION_POOLING_MAX_SIZE_DEFAULT));
            env.put("com.sun.jndi.ldap.connect.protocol",
                    getProperty(environment, LDAP_CONNECTION_POOLING_PROTOCOL_KEY, ldapName,
                            LDAP_CONNECTION_POOLING_PROTOCOL_DEFAULT));
            env.put("com.sun.jndi.ldap.connect.pool.timeout",
                    getProperty(environment, LDAP_CONNECTION_POOLING_TIMEOUT_KEY, ldapName,
                            LDAP_CONNECTION_POOLING_TIMEOUT_DEFAULT));
        }

        // Required and comma-separated. One context factory is built per URL, and the list order
        // is the failover order used by VaiLdapProvider.
        final String[] ldapProviderUrls = environment.getRequiredProperty(buildKey(LDAP_PROVIDER_URL_KEY, ldapName),
                String[].class);

        final List<JndiLdapContextFactory> factories = new ArrayList<>();
        for (final String ldapUrl : ldapProviderUrls) {
            // Each URL gets its own copy of the shared settings so that setting the provider URL
            // does not leak into the other factories.
            final Map<String, Object> ldapEnv = new HashMap<>(env);
            ldapEnv.put("java.naming.provider.url", ldapUrl);

            final JndiLdapContextFactory ldapContext = new JndiLdapContextFactory();
            ldapContext.setEnvironment(ldapEnv);

            factories.add(ldapContext);
        }

        final VaiLdapProvider ldapProvider = new VaiLdapProvider(ldapName, factories);

        ldapProvider.setSearchBase(environment.getRequiredProperty(buildKey(LDAP_SEARCH_BASE_KEY, ldapName)));
        ldapProvider.setFilterFormat(environment.getRequiredProperty(buildKey(LDAP_FILTER_FORMAT_KEY, ldapName)));
        ldapProvider.setSearchAttributes(environment.getProperty(buildKey(LDAP_SEARCH_ATTRIBUTES_KEY, ldapName),
                String[].class));
        ldapProvider.setUsernameRegEx(environment.getProperty(buildKey(LDAP_USERNAME_REGEX_KEY, ldapName)));

        return ldapProvider;
    }

    /**
     * Builds a key string to be used to read the corresponding value from the environment.
     * @param baseKey The string representing the setting to be retrieved
     * @param id The unique identifier of the LDAP configuration, or {@code null} if the general configuration is
     *           requested/the single configuration is used
     * @return A string ready to be used in the environment.
     */
    private String buildKey(String baseKey, String id) {
        // A null or empty id adds no segment: ("search.base", "corp") gives
        // "ldap.corp.search.base", and ("names", null) gives "ldap.names".
        final String idToken = StringUtils.isEmpty(id) ? "" : id + '.';
        return LDAP_KEY_PREFIX + idToken + baseKey;
    }

    /**
     * Reads a String property from the environment using as keys first the one that specifies the ID, and if no
     * property found, the one without the ID.
     * @param environment The environment to retrieve the property from
     * @param baseKey What setting should be read
     * @param id LDAP identifier to specify which configuration set is used.
     * @param def Default value if no value is found
     * @return The configured value or {@code def} if no such setting found.
     */
    String getProperty(final Environment environment, final String baseKey, final String id, final String def) {
        // The lookup order is the provider key, then the shared key, then def. For id "corp" and
        // "read.timeout.ms" that is "ldap.corp.read.timeout.ms", then "ldap.read.timeout.ms", then
        // "30000". With an empty id both lookups read the same key.
        String prop = environment.getProperty(buildKey(baseKey, id));
        if (prop == null) prop = environment.getProperty(buildKey(baseKey, null), def);
        return prop == null ? def : prop;
    }

    /**
     * Reads a property from the environment using as keys first the one that specifies the ID, and if no
     * property found, the one without the ID.
     * @param environment The environment to retrieve the property from
     * @param baseKey What setting should be read
     * @param id LDAP identifier to specify which configuration set is used.
     * @param targetType Class of the output value
     * @param def Default value if no value is found
     * @param <T> The type of the output value
     * @return The configured value or {@code def} if no such setting found.
     */
    <T> T getProperty(final Environment environment, final String baseKey, final String id, final Class<T> targetType,
            final T def) {
        // This follows the same order as the String variant, with Spring converting the value to
        // targetType.
        T prop = environment.getProperty(buildKey(baseKey, id), targetType);
        if (prop == null) prop = environment.getProperty(buildKey(baseKey, null), targetType, def);
        return prop == null ? def : prop;
    }

}
