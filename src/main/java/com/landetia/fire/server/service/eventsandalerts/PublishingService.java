package com.landetia.fire.server.service.eventsandalerts;

/**
 * General service for publishing events of any type T to back end.
 * @param <T> type of published event.
 */
public interface PublishingService<T>
{
    /**
     * Publish one event to back end
     * @param event to be published
     */
    void publish(T event);
}
