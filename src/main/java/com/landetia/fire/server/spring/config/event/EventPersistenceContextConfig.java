/*
 * Exposes the container-managed entity manager of the event unit as a bean named
 * vsp-eventEntityManager and marked with the event annotation, so other configurations can reach
 * it with @Inject.
 */
package com.landetia.fire.server.spring.config.event;

import com.landetia.platform.event.data.annotation.EventPersistenceContext;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Import(EventEntityManagerConfig.class)
@Configuration
public class EventPersistenceContextConfig {

    /**
     * Spring fills this with a shared, transaction-bound proxy; unitName must match the factory's
     * unit name.
     */
    @PersistenceContext(unitName = "vsp-eventPersistenceUnit") private EntityManager entityManager;

    @Bean(name = "vsp-eventEntityManager")
    @EventPersistenceContext
    public EntityManager entityManager() {
        return entityManager;
    }

}
