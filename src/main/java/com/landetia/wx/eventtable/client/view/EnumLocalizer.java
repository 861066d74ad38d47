/*
 * Turns event type and severity enum constants into localized display labels taken from the event
 * table message bundle.
 */
package com.landetia.wx.eventtable.client.view;

import com.google.gwt.core.client.GWT;
import com.landetia.wx.event.api.shared.EventSeverity;
import com.landetia.wx.event.api.shared.EventType;
import com.landetia.wx.eventtable.client.EventTableMessages;

public class EnumLocalizer {
    /**
     * The message bundle is created once through GWT deferred binding and is shared by both
     * lookups.
     */
    private static final EventTableMessages MESSAGES = GWT.create(EventTableMessages.class);

    public static String getMessage(EventType eventType) {
        // A constant without a dedicated message falls back to its enum name. A null argument
        // fails at the switch, so callers must check for null first.
        switch (eventType) {
            case SYSTEM:
                return MESSAGES.system();
            case ALERT:
                return MESSAGES.alert();
            case ACKNOWLEDGE:
                return MESSAGES.acknowledge();
            case CORRECTION:
                return MESSAGES.correction();
            default:
                return eventType.name();
        }
    }

    public static String getMessage(EventSeverity eventSeverity) {
        // UNKNOWN has its own message here, although it has no icon in the column factory's image
        // map.
        switch (eventSeverity) {
            case DEBUG:
                return MESSAGES.debug();
            case INFO:
                return MESSAGES.info();
            case WARNING:
                return MESSAGES.warning();
            case ALARM:
                return MESSAGES.alarm();
            case UNKNOWN:
                return MESSAGES.unknown();
            default:
                return eventSeverity.name();
        }
    }
}
