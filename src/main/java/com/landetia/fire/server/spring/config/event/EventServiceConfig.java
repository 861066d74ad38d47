/*
 * Assembles the event service from the event and subscription repositories, the shared event
 * manager, a trigger repository, a channel list and a validator bundle. The imports pull in the
 * repositories, the event manager and the event transaction manager, plus the alert service
 * configuration, so the alert beans are always present wherever this configuration is loaded.
 */
package com.landetia.fire.server.spring.config.event;

import com.landetia.fire.server.spring.config.EventManagerConfig;
import com.landetia.fire.server.spring.config.alert.AlertServiceConfig;
import com.landetia.platform.event.EventManager;
import com.landetia.platform.event.data.EventRepository;
import com.landetia.platform.event.data.SubscriptionRepository;
import com.landetia.platform.event.data.TriggerRepository;
import com.landetia.platform.event.data.TriggerRepositoryJpaImpl;
import com.landetia.platform.event.data.annotation.EventPersistenceContext;
import com.landetia.platform.event.service.EventServiceImpl;
import com.landetia.platform.event.service.EventValidatorBundle;
import com.landetia.platform.event.service.api.Channel;
import com.landetia.platform.event.service.api.EventService;

import java.util.List;

import javax.inject.Inject;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Import({ EventRepositoryConfig.class, EventManagerConfig.class, EventTransactionManagerConfig.class,
        AlertServiceConfig.class })
@Configuration
public class EventServiceConfig {

    // The annotation selects the repositories that EventRepositoryConfig publishes under the same
    // marker.
    @Inject @EventPersistenceContext private EventRepository eventRepository;

    @Inject @EventPersistenceContext private SubscriptionRepository subscriptionRepository;

    @Inject private EventManager eventManager;

    // As a singleton bean this runs once, so each collaborator built inside is created once.
    @Bean
    public EventService eventService() {
        // Created here rather than as a bean, so the service holds the only reference to it.
        final TriggerRepository triggerRepository = new TriggerRepositoryJpaImpl();
        final List<Channel> channels = null;
        final EventValidatorBundle validatorBundle = new EventValidatorBundle();
        return new EventServiceImpl(
                eventRepository,
                subscriptionRepository,
                triggerRepository,
                eventManager,
                channels,
                validatorBundle);
    }

}
