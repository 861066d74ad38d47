/*
 * Static access point to the event API: one EventFactory shared by every caller, and a new builder
 * on each builder call, so builders are never shared between callers.
 */
package com.landetia.platform.event.service.api;

/**
 * Entry point of the Event service API: JSON factory and builders.
 */
public final class Events {

    private static final EventFactory EVENT_FACTORY = new EventFactory();

    private Events() {
    }

    public static EventFactory eventFactory() {
        return EVENT_FACTORY;
    }

    public static SystemEvent.SystemEventBuilder systemEventBuilder() {
        return new SystemEvent.SystemEventBuilder();
    }

    public static ChannelDataBuilder channelDataBuilder() {
        return new ChannelDataBuilder();
    }

    public static Subscription.SubscriptionBuilder subscriptionBuilder() {
        return new Subscription.SubscriptionBuilder();
    }
}
