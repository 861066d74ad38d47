package com.landetia.platform.event.reactor;

import com.landetia.platform.event.EventManager;
import com.landetia.platform.event.EventObserver;
import com.landetia.platform.event.service.api.DtoEvent;

import reactor.core.Reactor;
import reactor.event.Event;
import reactor.event.selector.Selector;
import reactor.event.selector.Selectors;

/**
 * An EventManager on a Reactor: each event is sent on the reactor under its class, and every
 * observer is a consumer of the events the selector matches. The reactor's dispatcher decides the
 * thread (a Reactor made without one delivers on the publisher's thread); an observer's exception
 * goes to the reactor's error handling, not to the publisher.
 */
public class ReactorEventManager implements EventManager {

    private final Reactor reactor;
    private final Selector selector;

    /**
     * @param selector the events the observers are told of; null: all events
     */
    public ReactorEventManager(Reactor reactor, Selector selector) {
        this.reactor = reactor;
        this.selector = selector != null ? selector : Selectors.type(DtoEvent.class);
    }

    @Override
    public void register(EventObserver<DtoEvent> observer) {
        reactor.<Event<DtoEvent>>on(selector, event -> observer.onEvent(event.getData()));
    }

    @Override
    public void publish(DtoEvent event) {
        reactor.notify(event.getClass(), Event.wrap(event));
    }
}
