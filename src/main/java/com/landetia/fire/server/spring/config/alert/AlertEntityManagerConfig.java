/*
 * Builds the JPA entity manager factory for the alert persistence unit from the shared vsp data
 * source, the vendor adapter and the persistence provider. The unit name set here is the key that
 * the alert persistence context and the alert transaction manager use to find this unit, so all
 * three strings must stay identical.
 */
package com.landetia.fire.server.spring.config.alert;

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
public class AlertEntityManagerConfig {

    @Inject @Named("vsp-data-source") private DataSource dataSource;

    @Inject private JpaVendorAdapter jpaVendorAdapter;

    @Inject private PersistenceProvider persistenceProvider;

    @Bean(name = "vsp-alertPersistenceUnit")
    public LocalContainerEntityManagerFactoryBean entityManager() {
        final LocalContainerEntityManagerFactoryBean emf = new LocalContainerEntityManagerFactoryBean();
        emf.setPersistenceProvider(persistenceProvider);
        // Entity classes come from scanning this package instead of a persistence.xml; the event
        // unit scans the same package, so both units map the same entities.
        emf.setPackagesToScan(new String[] { "com.landetia.platform" });
        emf.setJpaVendorAdapter(jpaVendorAdapter);
        emf.setDataSource(dataSource);
        emf.setPersistenceUnitName("vsp-alertPersistenceUnit");
        emf.afterPropertiesSet();
        return emf;
    }

}
