/*
 * Event telling handlers that list items were reinitialized; dispatch hands the event to each
 * handler's onReinitialize.
 */
package com.landetia.wx.common.list.client.shared;

import com.google.gwt.event.shared.GwtEvent;
import com.landetia.wx.common.list.api.shared.ListItem;

public class ListItemReinitializedEvent<LIST_ITEM_TYPE extends ListItem>
    extends GwtEvent<ListItemReinitializedEventHandler<LIST_ITEM_TYPE>>
{
    /**
     * Set per instance rather than static, so the Type the caller passes in decides which handlers
     * on the bus get this event.
     */
    public final Type<ListItemReinitializedEventHandler<LIST_ITEM_TYPE>> TYPE;
    
    public ListItemReinitializedEvent(Type<ListItemReinitializedEventHandler<LIST_ITEM_TYPE>> TYPE)
    {
        this.TYPE = TYPE;
    }

    @Override
    public Type<ListItemReinitializedEventHandler<LIST_ITEM_TYPE>> getAssociatedType()
    {
        return TYPE;
    }

    @Override
    protected void dispatch(ListItemReinitializedEventHandler<LIST_ITEM_TYPE> handler)
    {
        handler.onReinitialize(this);
    }

}
