package com.landetia.platform.event.service.api;

/**
 * The platform Event service as the server uses it in process.
 */
public interface EventService {

    /**
     * Stores the event and hands it on to the subscribers.
     */
    void postEvent(DtoEvent event);

    /**
     * @return the event with the given id, or null if there is none
     */
    DtoEvent getEvent(String eventId);
}
