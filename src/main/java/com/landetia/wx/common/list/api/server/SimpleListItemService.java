package com.landetia.wx.common.list.api.server;

import com.landetia.wx.common.list.api.shared.ListItem;
import com.landetia.wx.common.list.api.shared.ListItemResponse;

/**
 * Service for loading SimpleList responses and providing them to simpleListItemBroadcaster.
 */
public interface SimpleListItemService<T extends ListItem, R extends ListItemResponse<T>> {

    /**
     * Load SimpleListItemResponses when a new client connects.
     */
    void initialDisplay(SimpleListItemBroadcaster<T, R> broadcaste, String userName);

    /**
     * The argument is named urlKey, while getUrl returns a String; implementations define how the
     * two relate.
     */
    void setUrl(String urlKey);

    String getUrl();
}
