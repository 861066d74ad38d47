/*
 * Adapts one EventItem to the Translatable interface: the category is fixed to "event", and the
 * type, code, custom data and default message are read from the item on each call.
 */
package com.landetia.wx.event.api.shared;

import com.landetia.wx.localization.shared.messages.Translatable;

import java.util.Map;

public class EventTranslatable implements Translatable {

    private final EventItem eventItem;

    public EventTranslatable(EventItem eventItem) {
        this.eventItem = eventItem;
    }

    @Override
    public String getCategory() {
        return "event";
    }

    @Override
    public String getType() {
        // Needs a non-null event type; for ALERT this returns AlertCreatedEvent.
        return eventItem.getEventType().getEventDtoType();
    }

    @Override
    public String getCode() {
        return eventItem.getEventCode();
    }

    @Override
    public Map<String, String> getCustomData() {
        return eventItem.getCustomData();
    }

    @Override
    public String getDefaultMessage() {
        return eventItem.getMessage();
    }

}
