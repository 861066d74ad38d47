/*
 * Binds the generic list-item broadcaster to alert items and alert responses, adding no members of
 * its own.
 */
package com.landetia.wx.alert.api.server;

import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alert.api.shared.AlertResponse;
import com.landetia.wx.common.list.api.server.SimpleListItemBroadcaster;

public interface SimpleAlertBroadcaster extends SimpleListItemBroadcaster<AlertItem, AlertResponse> {

}
