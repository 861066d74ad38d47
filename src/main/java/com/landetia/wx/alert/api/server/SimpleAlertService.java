package com.landetia.wx.alert.api.server;

import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alert.api.shared.AlertResponse;
import com.landetia.wx.common.list.api.server.SimpleListItemService;

public interface SimpleAlertService extends SimpleListItemService<AlertItem, AlertResponse> {

    /**
     * The only operation this service adds on top of the generic list item service.
     */
    public AlertItem ack(AlertItem alertItem);

    /**
     * Sets the base URL under which acknowledgements are posted ({base}/{alertId}/log/).
     */
    public void setAcknowledgementUrl(String url);

}
