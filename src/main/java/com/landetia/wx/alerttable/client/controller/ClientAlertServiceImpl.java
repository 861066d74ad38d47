/*
 * Connects the alert subscription manager to a single AlertListener. subscribe stores the listener
 * and then registers this object for change and reinitialize events, capped at maxAlertsDisplayed.
 * onChange passes the added and removed lists on to the listener, and onReinitialize forwards the
 * reset. Both handlers read alertListener, so subscribe must run before any event arrives.
 */
package com.landetia.wx.alerttable.client.controller;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.EventBus;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alert.pubsub.client.AlertItemChangeEvent;
import com.landetia.wx.alert.pubsub.client.AlertItemChangeEventHandler;
import com.landetia.wx.alert.pubsub.client.AlertItemSubscriptionManager;
import com.landetia.wx.alerttable.client.AlertTableMessages;
import com.landetia.wx.common.list.client.shared.ListItemReinitializedEvent;
import com.landetia.wx.common.list.client.shared.ListItemReinitializedEventHandler;

import java.util.logging.Logger;

/**
 * Concrete implementation of {@link ClientAlertService}. 
 */
public class ClientAlertServiceImpl  implements ClientAlertService,
        AlertItemChangeEventHandler, ListItemReinitializedEventHandler<AlertItem>
{
    protected static final Logger logger = Logger.getLogger(ClientAlertServiceImpl.class.getName());
    
    protected static final AlertTableMessages MESSAGES = GWT.create(AlertTableMessages.class);
    
    protected EventBus eventBus;
    /**
     * Fixed at construction; the default configuration passes 2000.
     */
    protected final int maxAlertsDisplayed;
    
    protected AlertListener alertListener;
    
    public ClientAlertServiceImpl(final EventBus eventBus, final int maxAlertsDisplayed)
    {
        this.eventBus = eventBus;
        this.maxAlertsDisplayed = maxAlertsDisplayed;
    }
    
    @Override
    public void subscribe(final AlertListener alertListener)
    {
        // Stored before registering, so events delivered right after registration find the
        // listener. A later subscribe replaces the stored listener.
        this.alertListener = alertListener;
        // This object is passed twice, once as the change handler and once as the reinitialize
        // handler.
        AlertItemSubscriptionManager.get().subscribe(eventBus, this, this, getMaxAlertsDisplayed());
    }
    
    @Override
    public void unsubscribe()
    {
        AlertItemSubscriptionManager.get().unsubscribe(this);
    }
    
    @Override
    public int getMaxAlertsDisplayed()
    {
        return maxAlertsDisplayed;
    }
    
    @Override
    public void onChange(final AlertItemChangeEvent alertItemChangeEvent)
    {
        // Both lists are passed on unchanged; skipping particular alert codes is left to the
        // listener.
        alertListener.onAlertsReceived(alertItemChangeEvent.getAddedListItems(), 
                alertItemChangeEvent.getRemovedListItems());
    }
    
    @Override
    public void onReinitialize(final ListItemReinitializedEvent<AlertItem> event)
    {
        alertListener.onReinitialize();
    }
}
