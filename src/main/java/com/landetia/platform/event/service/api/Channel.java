package com.landetia.platform.event.service.api;

/**
 * A way of delivering events to subscribers; a subscription names its channel by id.
 */
public interface Channel {

    String getId();

    /**
     * Delivers the event to the subscription's uri.
     */
    void send(Subscription subscription, DtoEvent event);
}
