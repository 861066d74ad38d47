/*
 * Builds the JPA entity manager factory for the alert persistence unit on the vsp-data-source that
 * the imported data source configuration supplies. The vendor adapter and persistence provider are
 * injected from the wider context. The bean name and the unit name are both
 * vsp-alertPersistenceUnit, and the alert persistence-context and transaction manager
 * configurations look the unit up by that string.
 */
package com.landetia.fire.server.spring.alert;

import com.landetia.fire.server.spring.VspDataSourceConfig;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.spi.PersistenceProvider;
import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.orm.jpa.JpaVendorAdapter;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;

/**
 * alert service configuration definitions
 */
@Configuration
@Import({VspDataSourceConfig.class})
public class AlertEntityManagerConfig {

    @Inject
    @Named("vsp-data-source")
    private DataSource dataSource;

    @Inject
    private JpaVendorAdapter jpaVendorAdapter;

    @Inject
    private PersistenceProvider persistenceProvider;


    @Bean(name = "vsp-alertPersistenceUnit")
    public LocalContainerEntityManagerFactoryBean entityManager() {
        final LocalContainerEntityManagerFactoryBean emf = new LocalContainerEntityManagerFactoryBean();

        emf.setPersistenceProvider(persistenceProvider);
        // Scans all of com.landetia.platform, so this unit maps every entity found there, not only
        // alert ones.
        emf.setPackagesToScan("com.landetia.platform");
        emf.setJpaVendorAdapter(jpaVendorAdapter);
        emf.setDataSource(dataSource);
        emf.setPersistenceUnitName("vsp-alertPersistenceUnit");

        // Builds the native factory now, inside the bean method, so it already exists when the
        // bean is returned.
        emf.afterPropertiesSet();

        return emf;
    }

}
