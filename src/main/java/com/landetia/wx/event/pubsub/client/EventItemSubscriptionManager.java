package com.landetia.wx.event.pubsub.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.EventBus;
import com.landetia.wx.common.list.client.shared.ListItemReinitializedEventHandler;
import com.landetia.wx.event.api.shared.EventItem;

/**
 * Public class to subscribe/unsubscribe to/from the event list info from the
 * event server
 */
public final class EventItemSubscriptionManager
{
    /**
     * The singleton is created eagerly. The internal manager is created lazily on the first
     * subscribe or unsubscribe.
     */
    private static final EventItemSubscriptionManager INSTANCE = new EventItemSubscriptionManager();

    private EventItemSubscriptionManagerInternal internalSubscriptionManager;

    public static EventItemSubscriptionManager get()
    {
        return INSTANCE;
    }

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
    public void subscribe(EventBus eventBus,
            EventItemChangeEventHandler changeEventHandler,
            ListItemReinitializedEventHandler<EventItem> reinitializedEventHandler,
            int maxListItemsDisplayed)
    {
        // The return value is ignored. The call exists only for its side effect of filling
        // internalSubscriptionManager, so it must come before the field is used.
        getInternalSubscriptionManager();

        internalSubscriptionManager.subscribe(eventBus,
                changeEventHandler,
                reinitializedEventHandler,
                maxListItemsDisplayed);
    }

    /**
     * Unsubscribe from the event list info sent from the event server
     * 
     * @param changeEventHandler
     *            the {@link EventItemChangeEventHandler} implementation used to
     *            subscribe with
     */
    public void unsubscribe(EventItemChangeEventHandler changeEventHandler)
    {
        // An unsubscribe before any subscribe still creates the internal manager before passing
        // the handler on.
        getInternalSubscriptionManager();
        internalSubscriptionManager.unsubscribe(changeEventHandler);
    }

    private EventItemSubscriptionManagerInternal getInternalSubscriptionManager()
    {
        if (internalSubscriptionManager == null)
        {
            // GWT picks the implementation class through deferred binding. It is created at most
            // once per manager.
            internalSubscriptionManager = GWT.create(EventItemSubscriptionManagerInternal.class);
        }

        return internalSubscriptionManager;
    }
}
