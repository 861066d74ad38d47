package com.landetia.platform.event;

import com.landetia.platform.event.service.api.DtoEvent;

/**
 * Hands the events of the services in this process (events posted, alerts changed) to the
 * registered observers.
 */
public interface EventManager {

    void register(EventObserver<DtoEvent> observer);

    void publish(DtoEvent event);
}
