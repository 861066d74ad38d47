/*
 * Carries one event's identity, code, message, source, time, type, severity and custom string data
 * as a list item. Equality and hashing rest only on eventId, so items with the same eventId count
 * as the same item in sets and maps whatever their other fields hold.
 */
package com.landetia.wx.event.api.shared;

import com.landetia.wx.common.list.api.shared.ListItem;

import java.util.Date;
import java.util.Map;

public class EventItem implements ListItem {

    private static final long serialVersionUID = -3083556887237492722L;
    private String eventId;
    private String eventCode;
    private String message;
    private String sourceName;
    /**
     * The getter and setter both copy this Date, so callers cannot change the stored time through
     * a Date they hold.
     */
    private Date timestamp;
    private EventType eventType;
    private EventSeverity severity;
    /**
     * Stored and returned as the same map reference, not copied, so later changes the caller makes
     * to the map show through the item.
     */
    private Map<String, String> customData;
    private String sourceId;

    /**
     * Leaves every field null; eventId must be set before equals or hashCode is called, because
     * both dereference it.
     */
    public EventItem() {
    }

    // GETTERS
    public String getEventCode() {
        return eventCode;
    }

    public String getEventId() {
        return eventId;
    }

    public EventType getEventType() {
        return eventType;
    }

    public String getMessage() {
        return message;
    }

    public EventSeverity getSeverity() {
        return severity;
    }

    public String getSourceName() {
        return sourceName;
    }

    public Date getTimestamp() {
        return timestamp != null ? new Date(timestamp.getTime()) : null;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    // SETTERS
    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSeverity(EventSeverity severity) {
        this.severity = severity;
    }

    public void setSourceName(String source) {
        sourceName = source;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp != null ? new Date(timestamp.getTime()) : null;
    }

    public void setCustomData(Map<String, String> customData) {
        this.customData = customData;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        // Using getClass rather than instanceof means a subclass instance is never equal to a
        // plain EventItem.
        if ((that == null) || (getClass() != that.getClass())) {
            return false;
        }
        EventItem eventItem = (EventItem) that;
        // Only eventId is compared: two items both with id "a" but different messages are equal.
        return eventId.equals(eventItem.eventId);
    }

    @Override
    public int hashCode() {
        return eventId.hashCode();
    }

    @Override
    public String toString() {
        // customData is left out of the text.
        return "EventItem [eventId=" + eventId + ", eventCode=" + eventCode + ", message=" + message + ", sourceName=" + sourceName + ", timestamp="
                + timestamp + ", eventType=" + eventType + ", severity=" + severity + ", sourceId=" + sourceId + "]";
    }

}
