package com.landetia.wx.alert.pubsub.client;

import com.google.gwt.event.shared.EventHandler;

/**
 * A handler for {@link AlertItemChangeEvent}.
 *
 */
public interface AlertItemChangeEventHandler extends EventHandler {

    /**
     * Called when a change event is fired.
     *
     * @param event
     *            The {@link AlertItemChangeEvent} that was fired.
     */
    void onChange(AlertItemChangeEvent event);
}
