/*
 * Exposes the container-managed entity manager of the alert unit as a bean named
 * vsp-alertEntityManager and marked with the alert annotation, so other configurations can reach
 * it with @Inject.
 */
package com.landetia.fire.server.spring.config.alert;

import com.landetia.platform.alert.data.annotation.AlertPersistenceContext;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Import(AlertEntityManagerConfig.class)
@Configuration
public class AlertPersistenceContextConfig {

    /**
     * Spring fills this with a shared, transaction-bound proxy; unitName must match the factory's
     * unit name.
     */
    @PersistenceContext(unitName = "vsp-alertPersistenceUnit") private EntityManager entityManager;

    @Bean(name = "vsp-alertEntityManager")
    @AlertPersistenceContext
    public EntityManager entityManager() {
        return entityManager;
    }

}
