/*
 * Builds the JPA entity manager factory for the event persistence unit from the shared vsp data
 * source, the vendor adapter and the persistence provider. The name vsp-eventPersistenceUnit must
 * match the unitName in EventPersistenceContextConfig and the unit name set in
 * EventTransactionManagerConfig, since both find this unit by that string.
 */
package com.landetia.fire.server.spring.config.event;

import com.landetia.fire.server.spring.config.VspDataSourceConfig;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.spi.PersistenceProvider;
import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.orm.jpa.JpaVendorAdapter;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;

@Import(VspDataSourceConfig.class)
@Configuration
public class EventEntityManagerConfig {

    @Inject @Named("vsp-data-source") private DataSource dataSource;

    @Inject private JpaVendorAdapter jpaVendorAdapter;

    @Inject private PersistenceProvider persistenceProvider;

    @Bean(name = "vsp-eventPersistenceUnit")
    public LocalContainerEntityManagerFactoryBean entityManager() {
        final LocalContainerEntityManagerFactoryBean emf = new LocalContainerEntityManagerFactoryBean();
        emf.setPersistenceProvider(persistenceProvider);
        // Scans the same package as the alert unit, so both units map the same entity classes,
        // found by classpath scanning rather than a persistence.xml.
        emf.setPackagesToScan(new String[] { "com.landetia.platform" });
        emf.setJpaVendorAdapter(jpaVendorAdapter);
        emf.setDataSource(dataSource);
        emf.setPersistenceUnitName("vsp-eventPersistenceUnit");
        emf.afterPropertiesSet();
        return emf;
    }

}
