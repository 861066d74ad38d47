/*
 * Creates the JPA transaction manager for event work and binds it to the entity manager factory
 * qualified with EventPersistenceContext and to vsp-data-source. Its bean name,
 * vsp-eventTransactionManager, and its qualifier distinguish it from the alert transaction
 * manager, which uses the same data source.
 */
package com.landetia.fire.server.spring.event;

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

    @Inject
    @EventPersistenceContext
    private EntityManagerFactory emf;

    @Inject
    @Named("vsp-data-source")
    private DataSource dataSource;

    @Bean(name = "vsp-eventTransactionManager")
    @EventPersistenceContext
    public PlatformTransactionManager transactionManager() {
        JpaTransactionManager tm = new JpaTransactionManager();

        tm.setEntityManagerFactory(emf);
        // Because the data source is set as well, plain JDBC access on the same data source can
        // take part in the JPA transactions this manager opens.
        tm.setDataSource(dataSource);
        tm.setPersistenceUnitName("vsp-eventPersistenceUnit");
        tm.afterPropertiesSet();

        return tm;
    }
}
