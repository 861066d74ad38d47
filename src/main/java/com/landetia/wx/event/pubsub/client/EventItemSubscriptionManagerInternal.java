package com.landetia.wx.event.pubsub.client;

import com.google.gwt.event.shared.EventBus;
import com.landetia.wx.common.list.client.shared.ListItemReinitializedEventHandler;
import com.landetia.wx.event.api.shared.EventItem;

/**
 * GWT-created interface
 */
interface EventItemSubscriptionManagerInternal
{

    // ---------------------------------------
    // Methods

    /**
     * Subscribe to the event list info sent from the event server
     * 
     * @param eventBus
     *            the event bus to be used for subscribing and received
     *            {@link EventItemChangeEvent}s
     * @param changeEventHandler
     *            the {@link EventItemChangeEventHandler} implementation
     * @param reinitializedEventHandler
     *            the {@link ListItemReinitializedEventHandler} implementation
     * @param maxListItemsDisplayed
     *            number of the most recent event items to subscribe to
     */
    abstract void subscribe(EventBus eventBus,
            EventItemChangeEventHandler changeEventHandler,
            ListItemReinitializedEventHandler<EventItem> reinitializedEventHandler,
            int maxListItemsDisplayed);

    /**
     * Unsubscribe from the event list info sent from the event server
     * 
     * @param changeEventHandler
     *            the {@link EventItemChangeEventHandler} implementation used to
     *            subscribe with
     */
    abstract void unsubscribe(EventItemChangeEventHandler changeEventHandler);
}
