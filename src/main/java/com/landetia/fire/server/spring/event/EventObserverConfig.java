/*
 * Registers the protected-area and dataflow observers with the event manager once this
 * configuration's fields have been injected.
 */
package com.landetia.fire.server.spring.event;

import com.landetia.fire.server.service.event.DataflowEventObserver;
import com.landetia.fire.server.service.event.ProtectedAreaEventObserver;
import com.landetia.platform.event.EventManager;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import(EventServiceConfig.class)
public class EventObserverConfig {

    @Inject
    private EventManager eventManager;

    @Inject
    private ProtectedAreaEventObserver protectedAreaEventObserver;

    @Inject
    private  DataflowEventObserver      dataflowEventObserver;

    /**
     * PostConstruct runs after injection, so the event manager and both observers are present when
     * register is called. The protected-area observer is registered before the dataflow one.
     */
    @PostConstruct
    public void registerEventObserver(){
        eventManager.register(protectedAreaEventObserver);
        eventManager.register(dataflowEventObserver);
    }
}
