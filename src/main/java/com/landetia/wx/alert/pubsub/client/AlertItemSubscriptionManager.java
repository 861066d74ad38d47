package com.landetia.wx.alert.pubsub.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.EventBus;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.common.list.client.shared.ListItemReinitializedEventHandler;

/**
 * An {@link AlertItem} subscription manager for receiving changed or reinitialized alert items.
 * 
 */
@SuppressWarnings({ "PMD.ImmutableField", "PMD.DefaultPackage" })
public final class AlertItemSubscriptionManager {

    // Created eagerly, while the internal manager is only built on first use.
    private static final AlertItemSubscriptionManager INSTANCE = new AlertItemSubscriptionManager();

    /** Subscription manager implementation for dynamic composition with gwt.create. */
    private AlertItemSubscriptionManagerInternal internalSubscriptionManager;

    /**
     * Return the singleton instance.
     */
    public static AlertItemSubscriptionManager get() {
        return INSTANCE;
    }

    /**
     * Hidden default constructor.
     */
    private AlertItemSubscriptionManager() {
        //Singleton class
    }

    /**
     * Subscribe for receiving changed alert items or reinitialized alert items via the given event bus.
     * 
     * @param eventBus
     *            Given event bus.
     * @param changeEventHandler
     *            Given changed event handler.
     * @param reinitializedEventHandler
     *            Given reinitialized event handler.
     * @param maxListItemsDisplayed
     *            Maximum number of alert items displayed.
     */
    public void subscribe(EventBus eventBus, AlertItemChangeEventHandler changeEventHandler,
            ListItemReinitializedEventHandler<AlertItem> reinitializedEventHandler, int maxListItemsDisplayed) {
        // The display limit is handed on unchanged. Any check on it is left to the internal
        // implementation.
        getInternalSubscriptionManager().subscribe(eventBus, changeEventHandler, reinitializedEventHandler,
                maxListItemsDisplayed);
    }

    /**
     * Unsubscribe from receiving changed and reinitialized alert items.
     * 
     * @param handler
     *            Given change event handler.
     */
    public void unsubscribe(AlertItemChangeEventHandler handler) {
        // Calling this before any subscribe still creates the internal manager.
        getInternalSubscriptionManager().unsubscribe(handler);
    }

    /**
     * Return internal subscription manager or create it, if needed.
     * 
     * @return Internal subscription manager or create it, if needed.
     */
    private AlertItemSubscriptionManagerInternal getInternalSubscriptionManager() {
        // Lazily created without locking, which relies on GWT client code running on a single
        // thread. GWT.create returns whichever implementation the module's deferred binding maps
        // to the interface.
        if (internalSubscriptionManager == null) {
            internalSubscriptionManager = (AlertItemSubscriptionManagerInternal) GWT
                    .create(AlertItemSubscriptionManagerInternal.class);
        }

        return internalSubscriptionManager;
    }

}
