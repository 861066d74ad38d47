/*
 * Builds the JPA transaction manager for the alert unit and binds it to the entity manager factory
 * and the shared vsp data source. It is published by name and under the alert annotation, so alert
 * code can pick it apart from the event transaction manager.
 */
package com.landetia.fire.server.spring.config.alert;

import com.landetia.platform.alert.data.annotation.AlertPersistenceContext;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.transaction.PlatformTransactionManager;

@Configuration
@Import(AlertEntityManagerConfig.class)
public class AlertTransactionManagerConfig {

    @Inject @AlertPersistenceContext private EntityManagerFactory emf;

    @Inject @Named("vsp-data-source") private DataSource dataSource;

    @Bean(name = "vsp-alertTransactionManager")
    @AlertPersistenceContext
    public PlatformTransactionManager alertTransactionManager() {
        final JpaTransactionManager tm = new JpaTransactionManager();
        tm.setEntityManagerFactory(emf);
        // Giving it the same data source as the factory lets JDBC code on that data source join
        // the JPA transactions.
        tm.setDataSource(dataSource);
        tm.setPersistenceUnitName("vsp-alertPersistenceUnit");
        tm.afterPropertiesSet();
        return tm;
    }

}
