/*
 * Registers three observers with the shared event manager once this configuration is built. The
 * @PostConstruct method runs only after all four fields are injected, so the manager and each
 * observer already exist; if any of them cannot be resolved, the context fails before
 * registration.
 */
package com.landetia.fire.server.spring.config.event;

import com.landetia.fire.server.service.event.AlertHousekeepEventObserver;
import com.landetia.fire.server.service.event.DataflowEventObserver;
import com.landetia.fire.server.service.event.ProtectedAreaEventObserver;
import com.landetia.platform.event.EventManager;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Import(EventServiceConfig.class)
@Configuration
public class EventObserverConfig {

    @Inject private EventManager eventManager;

    @Inject private ProtectedAreaEventObserver protectedAreaEventObserver;

    @Inject private DataflowEventObserver dataflowEventObserver;

    @Inject private AlertHousekeepEventObserver alertHousekeepEventObserver;

    @PostConstruct
    public void registerEventObserver() {
        // Registration happens in the order of these three calls.
        eventManager.register(protectedAreaEventObserver);
        eventManager.register(dataflowEventObserver);
        eventManager.register(alertHousekeepEventObserver);
    }

}
