/*
 * Event severity levels, each with a display label.
 */
package com.landetia.wx.event.api.shared;

import java.io.Serializable;

public enum EventSeverity implements Serializable {
    ALARM("Alarm"), WARNING("Warning"), INFO("Info"), DEBUG("Debug"), UNKNOWN("Unknown");

    private final String display;

    private EventSeverity(String display) {
        this.display = display;
    }

    public String getDisplay() {
        return display;
    }

    /**
     * Matches the constant name ignoring case, not the display label: "warning" gives WARNING,
     * "critical" gives UNKNOWN, and null gives null.
     */
    public static EventSeverity fromString(String name) {
        if (name != null) {
            for (EventSeverity severity : EventSeverity.values()) {
                if (name.equalsIgnoreCase(severity.name())) {
                    return severity;
                }
            }
            return EventSeverity.UNKNOWN;
        }
        return null;
    }
}
