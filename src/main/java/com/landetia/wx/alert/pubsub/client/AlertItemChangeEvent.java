package com.landetia.wx.alert.pubsub.client;

import com.google.gwt.event.shared.GwtEvent;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.common.list.client.shared.ListItemChangeEvent;

import java.util.List;

/**
 * An {@link AlertItem} event that indicates that alert items have been added or removed.
 *
 */
public class AlertItemChangeEvent extends ListItemChangeEvent<AlertItem, AlertItemChangeEventHandler> {
    /** Event type. */
    public static final GwtEvent.Type<AlertItemChangeEventHandler> TYPE = new Type<AlertItemChangeEventHandler>();

    /**
     * Create new changed alert item event with the given list of added alert items.
     * 
     * @param addedListItems
     *            List of alert items that have changed.
     */
    public AlertItemChangeEvent(List<AlertItem> addedListItems) {
        // Used when the change has only added items.
        super(addedListItems);
    }

    /**
     * Create new changed alert item event with the given list of added alert items and removed alert items.
     * 
     * @param addedListItems
     *            List of alert items that have been added.
     * @param removedListItems
     *            List of alert items that have been removed.
     */
    public AlertItemChangeEvent(List<AlertItem> addedListItems, List<AlertItem> removedListItems) {
        super(addedListItems, removedListItems);
    }

    /**
     * All instances share the static TYPE that handlers register under.
     */
    @Override
    public Type<AlertItemChangeEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(AlertItemChangeEventHandler handler) {
        // Each handler receives this event object itself, carrying both the added and removed
        // lists.
        handler.onChange(this);
    }
}
