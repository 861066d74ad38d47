/*
 * Immutable holder for the four values MapApi.getEventAttributes reads from the feature under a
 * pixel. An unknown event type name arrives here as UNKNOWN.
 */
package com.landetia.fire.client.map.mapapi;

import com.landetia.fire.shared.dto.EventType;

/**
 * Attributes of an event shown on the map.
 */
public class EventAttributes {

    private String      id;
    private EventType   eventType;
    private String      condition;
    /**
     * Filled from the feature's 'area' property.
     */
    private String      eventName;

    public EventAttributes(String id, EventType eventType, String condition, String eventName) {
        this.id = id;
        this.eventType = eventType;
        this.condition = condition;
        this.eventName = eventName;
    }

    public String getId() {
        return id;
    }

    public EventType getEventType() {
        return eventType;
    }

    public String getCondition() {
        return condition;
    }

    public String getEventName() {
        return eventName;
    }
}
