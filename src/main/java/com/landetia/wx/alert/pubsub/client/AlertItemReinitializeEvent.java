package com.landetia.wx.alert.pubsub.client;

import com.google.gwt.event.shared.GwtEvent;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.common.list.client.shared.ListItemReinitializedEvent;
import com.landetia.wx.common.list.client.shared.ListItemReinitializedEventHandler;

/**
 * An {@link AlertItem} event that indicates that a list of alert items has been reinitialized.
 * 
 */
public class AlertItemReinitializeEvent extends ListItemReinitializedEvent<AlertItem> {

    /** Event type. */
    public static final GwtEvent.Type<ListItemReinitializedEventHandler<AlertItem>> TYPE =
            new GwtEvent.Type<ListItemReinitializedEventHandler<AlertItem>>();

    /**
     * Create new reinitialized alert item event.
     */
    public AlertItemReinitializeEvent() {
        // Passes the shared static TYPE, so every reinitialize event reaches handlers registered
        // under it.
        super(TYPE);
    }

}
