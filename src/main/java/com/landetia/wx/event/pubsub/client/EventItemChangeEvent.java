package com.landetia.wx.event.pubsub.client;

import com.google.gwt.event.shared.GwtEvent;
import com.landetia.wx.common.list.client.shared.ListItemChangeEvent;
import com.landetia.wx.event.api.shared.EventItem;

import java.util.List;

/**
 * Type of {@link GwtEvent} which indicates that the server has sent event list
 * items.
 */
public class EventItemChangeEvent extends ListItemChangeEvent<EventItem, EventItemChangeEventHandler>
{

    // ---------------------------------------
    // Constants

    /**
     * The event type.
     */
    public static final Type<EventItemChangeEventHandler> TYPE = new Type<EventItemChangeEventHandler>();

    // ---------------------------------------
    // Methods

    /**
     * Creates a new event with the specified addedListItems
     * 
     * @param addedListItems
     *            the items to add
     */
    public EventItemChangeEvent(List<EventItem> addedListItems)
    {
        // Only the added list is passed, so the removed items are whatever the superclass sets for
        // this constructor.
        super(addedListItems);
    }

    /**
     * Creates a new event with the specified addedListItems items and
     * removedListItems items.
     * 
     * @param addedListItems
     *            the list items to add
     * @param removedListItems
     *            the list items to remove
     */
    public EventItemChangeEvent(List<EventItem> addedListItems, List<EventItem> removedListItems)
    {
        super(addedListItems, removedListItems);
    }

    /**
     * @return the associated handler type
     */
    @Override
    public Type<EventItemChangeEventHandler> getAssociatedType()
    {
        // Returning the one static TYPE lets the event bus route this event to handlers registered
        // under EventItemChangeEvent.TYPE. A new Type per call would match no registration.
        return TYPE;
    }

    /**
     * Dispatches this event to the specified handler.
     * 
     * @param handler
     *            the handler to which this event will be dispatched
     */
    @Override
    protected void dispatch(EventItemChangeEventHandler handler)
    {
        // Every registered handler receives this same event instance.
        handler.onChange(this);
    }

}
