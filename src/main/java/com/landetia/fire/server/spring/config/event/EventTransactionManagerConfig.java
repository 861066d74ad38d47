/*
 * Builds the JPA transaction manager for the event unit and binds it to the entity manager factory
 * and the shared vsp data source. It is published by name and under the event annotation, so event
 * code can pick it apart from the alert transaction manager.
 */
package com.landetia.fire.server.spring.config.event;

import com.landetia.platform.event.data.annotation.EventPersistenceContext;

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
@Import(EventEntityManagerConfig.class)
public class EventTransactionManagerConfig {

    @Inject @EventPersistenceContext private EntityManagerFactory emf;

    @Inject @Named("vsp-data-source") private DataSource dataSource;

    @Bean(name = "vsp-eventTransactionManager")
    @EventPersistenceContext
    public PlatformTransactionManager transactionManager() {
        final JpaTransactionManager tm = new JpaTransactionManager();
        tm.setEntityManagerFactory(emf);
        // Giving it the same data source as the factory lets JDBC code on that data source join
        // the JPA transactions.
        tm.setDataSource(dataSource);
        tm.setPersistenceUnitName("vsp-eventPersistenceUnit");
        tm.afterPropertiesSet();
        return tm;
    }

}
