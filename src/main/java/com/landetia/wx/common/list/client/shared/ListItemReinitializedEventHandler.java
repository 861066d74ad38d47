/*
 * Callback that ListItemReinitializedEvent's dispatch calls, passing the event itself.
 */
package com.landetia.wx.common.list.client.shared;

import com.google.gwt.event.shared.EventHandler;
import com.landetia.wx.common.list.api.shared.ListItem;

public interface ListItemReinitializedEventHandler<LIST_ITEM_TYPE extends ListItem> extends EventHandler
{
    void onReinitialize(ListItemReinitializedEvent<LIST_ITEM_TYPE> event);
}
