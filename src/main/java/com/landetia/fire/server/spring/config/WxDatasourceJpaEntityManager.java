/*
 * Builds the "wx" persistence stack. A HikariCP pool is read from the DATASOURCE INI section. An
 * EntityManagerFactory is built over that pool with the injected vendor adapter and provider,
 * scanning WxSpringEmConfig's entity packages plus five auth entity packages. A
 * JpaTransactionManager is bound to that factory. The factory and the manager are each registered
 * under six names, so the identity, user, subscription, session and audit modules share one
 * persistence unit, database and transaction manager. Two localized message beans are also
 * exposed.
 */
package com.landetia.fire.server.spring.config;

import com.landetia.platform.auth.identity.api.resource.IdentityManagementMessages;
import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.vsoweb.WxSpringEmConfig;
import com.landetia.wx.common.service.IniConfigurationAccess;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.localization.server.I18NMessagesImpl;
import com.zaxxer.hikari.HikariDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.naming.NamingException;
import javax.persistence.EntityManagerFactory;
import javax.persistence.SharedCacheMode;
import javax.persistence.spi.PersistenceProvider;
import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.JpaVendorAdapter;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;

@Configuration
public class WxDatasourceJpaEntityManager {

    /**
     * Supplies the driver, URL, user name and password for wxDataSource.
     */
    @Autowired
    private IniConfigurationAccess configuration;

    /**
     * Set on the factory below together with persistenceProvider.
     */
    @Autowired
    private JpaVendorAdapter jpaVendorAdapter;

    @Autowired
    private PersistenceProvider persistenceProvider;

    @Bean(name = "wxDataSource")
    public DataSource wxDataSource() {
        HikariDataSource hds = new HikariDataSource();
        hds.setDriverClassName(configuration.getValue("DATASOURCE", "datasource.driverClassName"));
        hds.setJdbcUrl(configuration.getValue("DATASOURCE", "datasource.url"));
        hds.setUsername(configuration.getValue("DATASOURCE", "datasource.username"));
        hds.setPassword(configuration.getValue("DATASOURCE", "datasource.password"));
        hds.setMaximumPoolSize(100);
        hds.setMinimumIdle(0);
        hds.setAutoCommit(false);
        return hds;
    }

    /**
     * Every listed name refers to the one factory instance this method returns.
     */
    @Bean(name = { "wxEntityFactoryManager", "identityEntityManagerFactory", "userEntityManagerFactory", "subscriptionEntityManagerFactory",
            "sessionEntityManagerFactory", "auditEntityManagerFactory" })
    public EntityManagerFactory wxEntityFactoryManager() throws NamingException {
        LocalContainerEntityManagerFactoryBean emf = new LocalContainerEntityManagerFactoryBean();
        emf.setJpaVendorAdapter(jpaVendorAdapter);
        emf.setPersistenceProvider(persistenceProvider);

        // Copies the shared list so the adds below do not change WxSpringEmConfig.ENTITY_TO_SCAN
        // itself.
        List<String> entities = new ArrayList<String>(WxSpringEmConfig.ENTITY_TO_SCAN);
        entities.add("com.landetia.platform.auth.identity.entity");
        entities.add("com.landetia.platform.auth.usermgmt.entity");
        entities.add("com.landetia.platform.auth.subscription.entity");
        entities.add("com.landetia.platform.auth.security.session.entity");
        entities.add("com.landetia.platform.auth.security.audit.entity");
        emf.setPackagesToScan(entities.toArray(new String[entities.size()]));

        emf.setPersistenceUnitName("wx-pu");
        // Inside a @Configuration class this call returns the "wxDataSource" bean rather than
        // opening a second pool.
        emf.setDataSource(wxDataSource());
        emf.setJpaProperties(wxJpaProperties());
        // NONE turns off the JPA shared (second-level) cache for every entity in this unit.
        emf.setSharedCacheMode(SharedCacheMode.NONE);
        // The factory bean is built by hand rather than managed by Spring, so afterPropertiesSet
        // must be called here; without it getObject would have no factory to return.
        emf.afterPropertiesSet();
        return emf.getObject();
    }

    @Bean(name = { "wxTransactionManager", "identityTransactionManager", "userTransactionManager", "subscriptionTransactionManager",
            "sessionTransactionManager", "auditTransactionManager" })
    public JpaTransactionManager wxTransactionManager(@Qualifier("wxEntityFactoryManager") EntityManagerFactory wxEntityFactoryManager) throws NamingException {
        JpaTransactionManager tm = new JpaTransactionManager();
        tm.setEntityManagerFactory(wxEntityFactoryManager);
        return tm;
    }

    @Bean
    public I18NMessages<GenericMessages> getGenericMessages() {
        // Message lookups are bound to the GenericMessages interface type.
        return new I18NMessagesImpl<GenericMessages>(GenericMessages.class);
    }

    @Bean
    public I18NMessages<IdentityManagementMessages> getIdentityManagementMessages() {
        return new I18NMessagesImpl<IdentityManagementMessages>(IdentityManagementMessages.class);
    }

    /**
     * Not a bean; it is called only while the factory is built. It turns off EclipseLink weaving
     * and sets EclipseLink's default logger to INFO level, with SQL bind parameters included in
     * the log.
     */
    public Properties wxJpaProperties() {
        Properties properties = new Properties();
        properties.setProperty("eclipselink.weaving", "false");
        properties.setProperty("eclipselink.logging.logger", "DefaultLogger");
        properties.setProperty("eclipselink.logging.level", "INFO");
        properties.setProperty("eclipselink.logging.level.sql", "INFO");
        properties.setProperty("eclipselink.logging.parameters", "true");
        return properties;
    }
}
