/*
 * Exposes the container-managed entity manager of vsp-alertPersistenceUnit as a bean under the
 * AlertPersistenceContext qualifier, so other configurations inject it by that qualifier rather
 * than by unit name.
 */
package com.landetia.fire.server.spring.alert;

import com.landetia.platform.alert.data.annotation.AlertPersistenceContext;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import({AlertEntityManagerConfig.class})
public class AlertPersistenceContextConfig {

    // Spring fills this with a shared, transaction-bound proxy, not one fixed entity manager.
    @PersistenceContext(unitName = "vsp-alertPersistenceUnit")
    private EntityManager entityManager;

    @Bean
    @AlertPersistenceContext
    public EntityManager entityManager() {
        return entityManager;
    }
}
