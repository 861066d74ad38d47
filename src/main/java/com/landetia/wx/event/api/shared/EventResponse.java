/*
 * Event-specific list response; each public constructor passes its argument straight to
 * ListItemResponse, giving an empty response, one item, a message-only response or a list of
 * items.
 */
package com.landetia.wx.event.api.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.landetia.wx.common.list.api.shared.ListItemResponse;

import java.io.Serializable;
import java.util.List;

public class EventResponse extends ListItemResponse<EventItem> implements Serializable {
    private static final long serialVersionUID = 374752779107458666L;

    public EventResponse() {
        super();
    }

    public EventResponse(EventItem eventItem) {
        super(eventItem);
    }

    public EventResponse(String remoteCallMessage) {
        super(remoteCallMessage);
    }

    public EventResponse(List<EventItem> eventItems) {
        super(eventItems);
    }

    /**
     * Lets Jackson rebuild a response from JSON with the properties remoteCallMessage, listItems
     * and heartbeatTimeMillis; being package-private, code outside this package cannot call it.
     */
    @JsonCreator
    EventResponse(@JsonProperty("remoteCallMessage") String remoteCallMessage,
            @JsonProperty("listItems") List<EventItem> listItems, @JsonProperty("heartbeatTimeMillis") Long heartbeatTimeMillis) {
        super(remoteCallMessage, listItems, heartbeatTimeMillis);
    }

    @Override
    public String toString() {
        return "EventResponse " + super.toString();
    }
}
