/*
 * Narrows the event table's rows by adding a severity match and an event-type match on top of the
 * inherited text filter. Each setter stores its criterion and then fires a filter-changed
 * notification. includes requires all three checks to pass, and a null criterion imposes no
 * restriction. Clearing resets both criteria along with the inherited state.
 */
package com.landetia.wx.eventtable.client.filter;

import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.event.api.shared.EventSeverity;
import com.landetia.wx.event.api.shared.EventType;
import com.landetia.wx.eventtable.client.model.EventRowData;
import com.landetia.wx.table.client.data.StringDataFilter;

/**
 * DataFilter for filtering items in EventTable based on: StringDataFilter, severity, and type.
 */
public class EventDataFilter extends StringDataFilter<EventItem, EventRowData> {
    protected EventSeverity eventSeverity;
    protected EventType eventType;

    public void setEventSeverity(EventSeverity selectedEventSeverity) {
        this.eventSeverity = selectedEventSeverity;
        fireFilterChanged();
    }

    public void setEventType(EventType selectedEventType) {
        this.eventType = selectedEventType;
        fireFilterChanged();
    }

    @Override
    public boolean isActive() {
        // The filter is active when the text filter or either criterion is set. With all three
        // unset, includes accepts every row without running any check.
        return super.isActive() || severityIsSelected() || typeIsSelected();
    }

    private boolean severityIsSelected() {
        return eventSeverity != null;
    }

    private boolean typeIsSelected() {
        return eventType != null;
    }

    @Override
    public boolean includes(EventRowData data) {
        return !isActive() || (super.includes(data) && includesSeverity(data) && includesType(data));
    }

    protected boolean includesSeverity(EventRowData data) {
        // The selected value is compared against the row's item, so once a severity is selected, a
        // row whose severity is null never matches; includesType behaves the same way for types.
        return !severityIsSelected() || (eventSeverity.equals(data.getSubject().getSeverity()));
    }

    protected boolean includesType(EventRowData data) {
        return !typeIsSelected() || (eventType.equals(data.getSubject().getEventType()));
    }


    @Override
    protected void clearFiltersInternal() {
        super.clearFiltersInternal();
        this.eventSeverity = null;
        this.eventType = null;
    }
}
