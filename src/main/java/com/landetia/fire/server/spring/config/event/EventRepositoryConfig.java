/*
 * Creates the JPA event and subscription repositories and publishes each under the event
 * annotation for EventServiceConfig to inject. Importing EventPersistenceContextConfig brings in
 * the annotated entity manager this class injects, and that configuration in turn imports the
 * entity manager factory. @EnableTransactionManagement turns on annotation-driven transactions.
 */
package com.landetia.fire.server.spring.config.event;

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

@Import(EventPersistenceContextConfig.class)
@Configuration
@EnableTransactionManagement
public class EventRepositoryConfig {

    @Inject @EventPersistenceContext private EntityManager entityManager;

    @Bean
    @EventPersistenceContext
    public EventRepository eventRepository() {
        final EventRepositoryJpaImpl eventRepository = new EventRepositoryJpaImpl();
        // Both repositories share this one injected entity manager; as the container proxy, each
        // call goes to the entity manager bound to the current transaction.
        eventRepository.setEntityManager(entityManager);
        return eventRepository;
    }

    @Bean
    @EventPersistenceContext
    public SubscriptionRepository subscriptionRepository() {
        final SubscriptionRepositoryJpaImpl subscriptionRepository = new SubscriptionRepositoryJpaImpl();
        subscriptionRepository.setEntityManager(entityManager);
        return subscriptionRepository;
    }

}
