package com.landetia.wx.alert.pubsub.client;

import com.google.gwt.event.shared.EventBus;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.common.list.client.shared.ListItemReinitializedEventHandler;

/**
 * Alert item subscription manager interface; the implementation is created with GWT.create.
 * 
 */
interface AlertItemSubscriptionManagerInternal {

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
    void subscribe(EventBus eventBus, AlertItemChangeEventHandler changeEventHandler,
            ListItemReinitializedEventHandler<AlertItem> reinitializedEventHandler, int maxListItemsDisplayed);

    /**
     * Unsubscribe from receiving changed and reinitialized alert items.
     * 
     * @param changeEventHandler
     *            Given change event handler.
     */
    void unsubscribe(AlertItemChangeEventHandler changeEventHandler);

}
