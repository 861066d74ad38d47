/*
 * Builds the JPA-backed event and subscription repositories and publishes both under the
 * EventPersistenceContext qualifier. Each receives the entity manager that the imported
 * persistence-context configuration provides under that same qualifier. Annotation-driven
 * transaction management is enabled for beans in this context.
 */
package com.landetia.fire.server.spring.event;

import com.landetia.platform.event.data.EventRepository;
import com.landetia.platform.event.data.EventRepositoryJpaImpl;
import com.landetia.platform.event.data.SubscriptionRepository;
import com.landetia.platform.event.data.SubscriptionRepositoryJpaImpl;
import com.landetia.platform.event.data.annotation.EventPersistenceContext;

import javax.inject.Inject;
import javax.persistence.EntityManager;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Event service db configuration
 */
@EnableTransactionManagement
@Configuration
@Import({EventPersistenceContextConfig.class})
public class EventRepositoryConfig {

    // Both repositories share this single injected entity manager.
    @Inject
    @EventPersistenceContext
    private EntityManager entityManager;

    @Bean
    @EventPersistenceContext
    public EventRepository eventRepository() {
        EventRepositoryJpaImpl eventRepository = new EventRepositoryJpaImpl();

        eventRepository.setEntityManager(entityManager);
        return eventRepository;
    }

    @Bean
    @EventPersistenceContext
    public SubscriptionRepository subscriptionRepository() {
        // Set up the same way as the event repository: it is created empty and receives the entity
        // manager through its setter before being returned.
        SubscriptionRepositoryJpaImpl subscriptionRepository = new SubscriptionRepositoryJpaImpl();

        subscriptionRepository.setEntityManager(entityManager);
        return subscriptionRepository;
    }

}
