/*
 * Alert-specific list response whose alert items, remote-call message and heartbeat time are all
 * kept by the generic list response it extends; each constructor only forwards to the parent.
 */
package com.landetia.wx.alert.api.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.landetia.wx.common.list.api.shared.ListItemResponse;

import java.io.Serializable;
import java.util.List;

public class AlertResponse extends ListItemResponse<AlertItem> implements Serializable {

    private static final long serialVersionUID = 4910816853794222420L;

    public AlertResponse() {
    }

    public AlertResponse(final AlertItem alertItem) {
        super(alertItem);
    }

    public AlertResponse(final List<AlertItem> alertItems) {
        super(alertItems);
    }

    public AlertResponse(final String errorMessage) {
        super(errorMessage);
    }

    /**
     * Jackson builds responses through this package-private constructor, passing all three stored
     * properties by their JSON names.
     */
    @JsonCreator
    AlertResponse(
            @JsonProperty("remoteCallMessage") final String remoteCallMessage,
            @JsonProperty("listItems") final List<AlertItem> listItems,
            @JsonProperty("heartbeatTimeMillis") final Long heartbeatTimeMillis) {
        super(remoteCallMessage, listItems, heartbeatTimeMillis);
    }

    @Override
    public String toString() {
        // Prefixes the parent's text so logs show the response type.
        return "AlertResponse " + super.toString();
    }
}
