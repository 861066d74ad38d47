/*
 * Assembles the event service from the event and subscription repositories, the event manager and
 * a validator bundle. The imports bring up the event repositories, the event manager, the event
 * transaction manager and the whole alert service configuration. Loading this class therefore
 * starts both the event stack and the alert stack.
 */
package com.landetia.fire.server.spring.event;

import com.landetia.fire.server.spring.EventManagerConfig;
import com.landetia.fire.server.spring.alert.AlertServiceConfig;
import com.landetia.platform.event.EventManager;
import com.landetia.platform.event.data.EventRepository;
import com.landetia.platform.event.data.SubscriptionRepository;
import com.landetia.platform.event.data.TriggerRepository;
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

@Configuration
@Import({EventRepositoryConfig.class, EventManagerConfig.class, EventTransactionManagerConfig.class, AlertServiceConfig.class})
public class EventServiceConfig {

    @Inject
    @EventPersistenceContext
    private EventRepository eventRepository;

    @Inject
    @EventPersistenceContext
    private SubscriptionRepository subscriptionRepository;


    @Inject
    private EventManager eventManager;

    /**
     * Make event service bean
     */
    @Bean
    public EventService eventService() {
        // no trigger repository and no channels are configured
        TriggerRepository triggerRepository = null;
        List<Channel> channels = null;

        // A new bundle is created for this service, unlike the alert validator, which is a shared
        // instance.
        EventValidatorBundle validatorBundle = new EventValidatorBundle();

        // The arguments are, in order: event repository, subscription repository, trigger
        // repository, event manager, channels, validators. The trigger repository and channel list
        // are passed in as null.
        return new EventServiceImpl(eventRepository,subscriptionRepository,triggerRepository, eventManager, channels, validatorBundle);
    }

}
