/*
 * Specializes ListItemMessage for event items and responses, so Jackson can build one from JSON
 * whose "response" property holds an EventResponse.
 */
package com.landetia.wx.event.messaging.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.landetia.wx.common.list.shared.messaging.ListItemMessage;
import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.event.api.shared.EventResponse;

/**
 * An event message.
 */
public class EventMessage extends ListItemMessage<EventItem, EventResponse> {
    /**
     * Constructor.
     *
     * @param response The event response.
     */
    @JsonCreator
    public EventMessage(@JsonProperty("response") final EventResponse response) {
        super(response);
    }

    /**
     * The class has no fields of its own, so the braces stay empty and the result is
     * "EventMessage{} " followed by the superclass's text.
     */
    @Override
    public String toString() {
        return "EventMessage{"
            + "} "
            + super.toString();
    }

}
