/*
 * Abstract base for GWT events that report a change to list items as two lists, one of added items
 * and one of removed items. Subclasses still supply the event type and the dispatch. The lists are
 * kept by reference and returned as they are.
 */
package com.landetia.wx.common.list.client.shared;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.landetia.wx.common.list.api.shared.ListItem;

import java.util.ArrayList;
import java.util.List;

public abstract class ListItemChangeEvent<LIST_ITEM_TYPE extends ListItem, HANDLER_TYPE extends EventHandler>
    extends GwtEvent<HANDLER_TYPE>
{
    private List<LIST_ITEM_TYPE> addedListItems;
    private List<LIST_ITEM_TYPE> removedListItems;

    /**
     * Leaves both lists null, so both getters return null for an event built this way.
     */
    public ListItemChangeEvent()
    {
        
    }
    
    public ListItemChangeEvent(List<LIST_ITEM_TYPE> addedListItems)
    {
        this.addedListItems = addedListItems;
        // An empty list instead of null, so callers can loop over removed items without a null
        // check.
        this.removedListItems = new ArrayList<LIST_ITEM_TYPE>(0);
    }

    public ListItemChangeEvent(List<LIST_ITEM_TYPE> addedListItems, List<LIST_ITEM_TYPE> removedListItems)
    {
        this.addedListItems = addedListItems;
        this.removedListItems = removedListItems;
    }

    public List<LIST_ITEM_TYPE> getAddedListItems()
    {
        return addedListItems;
    }

    public List<LIST_ITEM_TYPE> getRemovedListItems()
    {
        return removedListItems;
    }

}
