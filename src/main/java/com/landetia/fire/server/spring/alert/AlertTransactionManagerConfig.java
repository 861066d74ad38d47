/*
 * Creates the JPA transaction manager for alert work and binds it to the entity manager factory
 * qualified with AlertPersistenceContext and to vsp-data-source. Its bean name,
 * vsp-alertTransactionManager, and its qualifier distinguish it from the event transaction
 * manager, which uses the same data source.
 */
package com.landetia.fire.server.spring.alert;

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

    @Inject
    @AlertPersistenceContext
    private EntityManagerFactory emf;

    @Inject
    @Named("vsp-data-source")
    private DataSource dataSource;

    @Bean(name = "vsp-alertTransactionManager")
    @AlertPersistenceContext
    public PlatformTransactionManager alertTransactionManager() {
        JpaTransactionManager tm = new JpaTransactionManager();

        tm.setEntityManagerFactory(emf);
        // Because the data source is set as well, plain JDBC access on the same data source can
        // take part in the JPA transactions this manager opens.
        tm.setDataSource(dataSource);
        tm.setPersistenceUnitName("vsp-alertPersistenceUnit");
        tm.afterPropertiesSet();
        return tm;
    }
}
