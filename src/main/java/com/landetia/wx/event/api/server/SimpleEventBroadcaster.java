/*
 * Fixes the generic list-item broadcaster to event items and event responses, adding no members.
 */
package com.landetia.wx.event.api.server;

import com.landetia.wx.common.list.api.server.SimpleListItemBroadcaster;
import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.event.api.shared.EventResponse;

public interface SimpleEventBroadcaster extends
        SimpleListItemBroadcaster<EventItem, EventResponse> {
}
