package com.landetia.wx.event.pubsub.client;

import com.google.gwt.event.shared.EventHandler;

/**
 * The {@link EventItemChangeEvent} handler interface.
 */
public interface EventItemChangeEventHandler extends EventHandler
{
    // ---------------------------------------
    // Methods

    /**
     * Called when a {@link EventItemChangeEvent} is received from the event
     * service.
     * 
     * @param event
     *            {@link EventItemChangeEvent} object
     */
    void onChange(EventItemChangeEvent event);

}
