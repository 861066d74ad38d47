/*
 * Exposes the container-managed entity manager of vsp-eventPersistenceUnit as a bean under the
 * EventPersistenceContext qualifier, so repositories inject it by that qualifier rather than by
 * unit name.
 */
package com.landetia.fire.server.spring.event;

import com.landetia.platform.event.data.annotation.EventPersistenceContext;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import({EventEntityManagerConfig.class})
public class EventPersistenceContextConfig {

    // Spring fills this with a shared, transaction-bound proxy, not one fixed entity manager.
    @PersistenceContext(unitName = "vsp-eventPersistenceUnit")
    private EntityManager entityManager;

    @Bean
    @EventPersistenceContext
    public EntityManager entityManager() {
        return entityManager;
    }
}
