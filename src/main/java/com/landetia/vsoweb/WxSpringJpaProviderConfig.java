/*
 * Builds the Spring beans that set up Hibernate as the JPA provider from Environment properties.
 * The vendor adapter reads fixed datasource.vendor keys with defaults, while the JPA_PROPERTIES
 * bean gathers every key under the datasource.jpa.properties. prefix, with that prefix removed,
 * through fillDynamicProperties.
 */
package com.landetia.vsoweb;

import java.util.Map;
import java.util.Properties;

import javax.persistence.spi.PersistenceProvider;

import org.hibernate.jpa.HibernatePersistenceProvider;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.AbstractEnvironment;
import org.springframework.core.env.Environment;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.orm.jpa.JpaVendorAdapter;
import org.springframework.orm.jpa.vendor.Database;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;

@Configuration
public class WxSpringJpaProviderConfig {

    /**
     * Bean name under which the gathered JPA properties are registered, so other beans can inject
     * them by that name.
     */
    public static final String JPA_PROPERTIES = "JpaProperties";

    static final String DATASOURCE_VENDOR_DATABASE_PLATFORM_KEY = "datasource.vendor.database.platform";
    static final String DATASOURCE_VENDOR_GENERATE_DDL_KEY = "datasource.vendor.generate.ddl";
    static final String DATASOURCE_VENDOR_SHOW_SQL_KEY = "datasource.vendor.show.sql";
    static final String DATASOURCE_VENDOR_DATABASE_KEY = "datasource.vendor.database";
    /**
     * Ends with a dot; its length is what fillDynamicProperties strips from each matching key.
     */
    static final String DATASOURCE_JPA_PROPERTIES_KEY = "datasource.jpa.properties.";

    @Bean
    public JpaVendorAdapter jpaVendorAdapter(final Environment environment) {
        final HibernateJpaVendorAdapter jpaVendorAdapter = new HibernateJpaVendorAdapter();
        jpaVendorAdapter.setDatabasePlatform(environment.getProperty(DATASOURCE_VENDOR_DATABASE_PLATFORM_KEY));
        // An absent key gives false rather than null.
        jpaVendorAdapter.setGenerateDdl(environment.getProperty(DATASOURCE_VENDOR_GENERATE_DDL_KEY, Boolean.class, Boolean.FALSE));
        jpaVendorAdapter.setShowSql(environment.getProperty(DATASOURCE_VENDOR_SHOW_SQL_KEY, Boolean.class, Boolean.FALSE));
        // valueOf needs an exact Database constant name such as POSTGRESQL; other text throws
        // IllegalArgumentException, and an absent key falls back to POSTGRESQL.
        jpaVendorAdapter.setDatabase(Database.valueOf(environment.getProperty(DATASOURCE_VENDOR_DATABASE_KEY, Database.POSTGRESQL.name())));

        return jpaVendorAdapter;
    }

    @Bean
    public PersistenceProvider persistenceProvider() {
        return new HibernatePersistenceProvider();
    }

    @Bean(name = JPA_PROPERTIES)
    public Properties wxJpaProperties(final Environment environment) {
        final Properties properties = new Properties();
        fillDynamicProperties(environment, properties);

        return properties;
    }

    /*
     * copies every "datasource.jpa.properties." entry, without that prefix
     */
    void fillDynamicProperties(final Environment env, final Properties properties) {

        // The cast requires the Environment to be an AbstractEnvironment; only MapPropertySource
        // instances are scanned, so other kinds of source are skipped.
        for (final PropertySource<?> propertySource : ((AbstractEnvironment) env).getPropertySources()) {
            if (propertySource instanceof MapPropertySource) {
                final Map<String, Object> sources = ((MapPropertySource) propertySource).getSource();

                for (final Map.Entry<String, Object> entry : sources.entrySet()) {
                    if (entry.getKey().startsWith(DATASOURCE_JPA_PROPERTIES_KEY)) {
                        // For example datasource.jpa.properties.hibernate.format_sql loses its
                        // 26-character prefix and becomes hibernate.format_sql.
                        final String key = entry.getKey().substring(DATASOURCE_JPA_PROPERTIES_KEY.length());
                        // setProperty replaces any earlier value, so when several sources hold the
                        // same key the one iterated last wins.
                        properties.setProperty(key, entry.getValue().toString());
                    }
                }
            }
        }
    }
}
