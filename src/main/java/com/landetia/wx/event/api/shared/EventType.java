/*
 * Event kinds, each paired with a DTO type name that EventTranslatable returns as the translation
 * type.
 */
package com.landetia.wx.event.api.shared;

import java.io.Serializable;

public enum EventType implements Serializable {
    SYSTEM("SystemEvent"),
    ALERT("AlertCreatedEvent"),
    ACKNOWLEDGE("AlertAcknowledgedEvent"),
    CORRECTION("AlertInactivatedEvent");
    
    private final String eventDtoType;
    
    private EventType (String eventDtoType) {
        this.eventDtoType = eventDtoType;
    }
    
    public String getEventDtoType() {
        return this.eventDtoType;
    }
}
