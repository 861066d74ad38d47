/*
 * Declares the push side of a list feed: responses of type R, holding items of type T, go either
 * to one named user or to everyone.
 */
package com.landetia.wx.common.list.api.server;

import com.landetia.wx.common.list.api.shared.ListItem;
import com.landetia.wx.common.list.api.shared.ListItemResponse;

/**
 * Broadcaster for SimpleList responses to all connected clients.
 */
public interface SimpleListItemBroadcaster<T extends ListItem, R extends ListItemResponse<T>> {

    void broadcastForUserInitialDisplay(String userName);

    void broadcastForUser(String userName, R simpleListItemResponse);

    void broadcast(R simpleListItemResponse);
}
