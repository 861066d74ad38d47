/*
 * Wires the WX database into JPA. It builds a pooled data source from the DATASOURCE INI section
 * and an EntityManagerFactory over the WX entity packages plus the identity, user, subscription,
 * session and audit entity packages. A JpaTransactionManager is bound to that factory. The factory
 * and the transaction manager are each registered under several names, so the imported identity,
 * user, session, subscription and audit configurations share one persistence unit, "wx-pu", and
 * one transaction manager. Two I18N message beans are also exposed.
 */
package com.landetia.fire.server.spring;

import com.landetia.platform.auth.identity.IdentityServiceSpringConfig;
import com.landetia.platform.auth.identity.api.resource.IdentityManagementMessages;
import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.security.audit.AuditServiceSpringConfig;
import com.landetia.platform.auth.security.session.UserSessionServiceSpringConfig;
import com.landetia.platform.auth.subscription.SubscriptionServiceSpringConfig;
import com.landetia.platform.auth.usermgmt.UserServiceSpringConfig;
import com.landetia.vsoweb.WxSpringEmConfig;
import com.landetia.wx.common.service.IniConfigurationAccess;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.localization.server.I18NMessagesImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.naming.NamingException;
import javax.persistence.EntityManagerFactory;
import javax.persistence.SharedCacheMode;
import javax.persistence.spi.PersistenceProvider;
import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.JpaVendorAdapter;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;

/**
 * Spring configuration for org.apache.commons.dbcp.BasicDataSource and JPA
 * Entity Manager.
 */
@Configuration
@Import({
        // These imported configurations cover the same areas whose entity packages are added to
        // the scan list and whose names appear as aliases on the factory and transaction manager
        // beans.
        IdentityServiceSpringConfig.class,
        UserServiceSpringConfig.class,
        UserSessionServiceSpringConfig.class,
        SubscriptionServiceSpringConfig.class,
        AuditServiceSpringConfig.class
})
public class WxDatasourceJpaEntityManager {


    // Source of the DATASOURCE section values read by wxDataSource.
    @Autowired
    private IniConfigurationAccess configuration;

    @Autowired
    private JpaVendorAdapter jpaVendorAdapter;

    @Autowired
    private PersistenceProvider persistenceProvider;

    /**
     * DataSource for the WX database.
     *
     * @return data source configured from the DATASOURCE section.
     */
    @Bean(name = "wxDataSource")
    public DataSource wxDataSource() {
        // This data source is also passed to the entity manager factory; it is not reached only
        // through the bean name.
        BasicDataSource dataSource = new BasicDataSource();

        dataSource.setDriverClassName(configuration.getValue("DATASOURCE", "datasource.driverClassName"));
        dataSource.setDriverClassName(configuration.getValue("DATASOURCE", "datasource.driverClassName"));
        dataSource.setUrl(configuration.getValue("DATASOURCE", "datasource.url"));
        dataSource.setUsername(configuration.getValue("DATASOURCE", "datasource.username"));
        dataSource.setPassword(configuration.getValue("DATASOURCE", "datasource.password"));

        // Same pool limits as the other data sources: starts empty, no minimum idle, at most 100
        // active connections, auto-commit off.
        dataSource.setInitialSize(0);
        dataSource.setMaxActive(100);
        dataSource.setMinIdle(0);
        dataSource.setPoolPreparedStatements(false);
        dataSource.setDefaultAutoCommit(false);

        return dataSource;
    }

    /**
     * General properties for wx JPA entity manager.
     *
     * @return properties
     */
    public Properties wxJpaProperties() {
        // This method has no @Bean annotation, so it is a plain helper that gives each call a new
        // Properties object for the factory. It turns EclipseLink weaving off, logs at INFO and
        // includes SQL parameters in the log.
        Properties properties = new Properties();
        properties.setProperty("eclipselink.weaving", "false");
        properties.setProperty("eclipselink.logging.logger", "DefaultLogger");
        properties.setProperty("eclipselink.logging.level", "INFO");
        properties.setProperty("eclipselink.logging.level.sql", "INFO");
        properties.setProperty("eclipselink.logging.parameters", "true");

        return properties;
    }

    // One factory is registered under six names, so a lookup by any of these names returns the
    // same instance.
    @Bean(name = { "wxEntityFactoryManager", "identityEntityManagerFactory", "userEntityManagerFactory",
            "subscriptionEntityManagerFactory", "sessionEntityManagerFactory", "auditEntityManagerFactory" })
    public EntityManagerFactory wxEntityFactoryManager() throws NamingException {
        // The factory bean is not itself a Spring bean here, so afterPropertiesSet below is called
        // by hand. That call creates the EntityManagerFactory that getObject returns.
        LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
        factory.setJpaVendorAdapter(jpaVendorAdapter);
        factory.setPersistenceProvider(persistenceProvider);

        // The entries are copied into a new list, so adding the platform auth packages leaves
        // WxSpringEmConfig.ENTITY_TO_SCAN unchanged.
        List<String> entities = new ArrayList<>(WxSpringEmConfig.ENTITY_TO_SCAN);
        entities.add("com.landetia.platform.auth.identity.entity");
        entities.add("com.landetia.platform.auth.usermgmt.entity");
        entities.add("com.landetia.platform.auth.subscription.entity");
        entities.add("com.landetia.platform.auth.security.session.entity");
        entities.add("com.landetia.platform.auth.security.audit.entity");
        factory.setPackagesToScan(entities.toArray(new String[entities.size()]));
        factory.setPersistenceUnitName("wx-pu");
        // Inside a @Configuration class this call goes through Spring's proxy and returns the
        // wxDataSource singleton rather than building a second pool.
        factory.setDataSource(wxDataSource());
        factory.setJpaProperties(wxJpaProperties());
        // The shared second-level cache is switched off for this persistence unit.
        factory.setSharedCacheMode(SharedCacheMode.NONE);
        factory.afterPropertiesSet();

        return factory.getObject();
    }

    @Bean(name = { "wxTransactionManager", "identityTransactionManager", "userTransactionManager",
            "subscriptionTransactionManager", "sessionTransactionManager", "auditTransactionManager" })
    public JpaTransactionManager wxTransactionManager() throws NamingException {
        JpaTransactionManager transactionManager = new JpaTransactionManager();
        // Like the data source call, this returns the container's single factory, so all six
        // transaction manager names work on the same persistence unit.
        transactionManager.setEntityManagerFactory(wxEntityFactoryManager());
        return transactionManager;
    }

    @Bean
    public I18NMessages<GenericMessages> getGenericMessages() {
        // The raw cast lets the implementation instance be returned as the parameterized
        // I18NMessages type; the next bean does the same for identity management messages.
        return (I18NMessages) new I18NMessagesImpl(GenericMessages.class);
    }

    @Bean
    public I18NMessages<IdentityManagementMessages> getIdentityManagementMessages() {
        return (I18NMessages) new I18NMessagesImpl(IdentityManagementMessages.class);
    }

}
