/*
 * Wraps one event item as a table row and builds the list of per-column values that the event
 * columns read by index. In order, the values are a severity image holder, the localized severity
 * and type labels, a timestamp wrapper, the translated message and the source name. Equality and
 * hash code delegate to the wrapped item, so two rows that wrap equal items count as the same row.
 */
package com.landetia.wx.eventtable.client.model;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.event.api.shared.EventTranslatable;
import com.landetia.wx.eventtable.client.view.EnumLocalizer;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.table.client.data.DateTime;
import com.landetia.wx.table.client.data.HasImage;
import com.landetia.wx.table.client.data.RowData;

import java.util.Map;

public class EventRowData extends RowData<EventItem> {

    public EventRowData(EventItem subject) {
        super(subject);
    }

    /**
     * HasImage implementation to encapsulate the sorting of the warning images.
     */
    protected class Image implements HasImage {
        private EventItem eventItem;

        public Image(EventItem eventItem) {
            this.eventItem = eventItem;
        }

        @Override
        public SafeHtml getImage(Map<String, SafeHtml> imageList) {
            if (eventItem.getSeverity() == null) {
                return null;

            } else {
                // The lookup key is the enum constant's name: a WARNING severity picks the entry
                // stored under "WARNING". A constant with no entry in the map yields null.
                return imageList.get(eventItem.getSeverity().name());
            }
        }

        @Override
        public int getSortOrder() {
            // Items without a severity sort as -1, below every constant, since ordinals start at
            // 0.
            return eventItem.getSeverity() == null ? -1 : eventItem.getSeverity().ordinal();
        }
    }

    @Override
    protected void setColumnObjectList(EventItem eventItem) {
        // NOTE: Column Objects indexes are mapped to columns in EventColumnFactory
        columnObjectList.add(new Image(eventItem));
        // A missing severity or type becomes an empty label instead of a null column value. This
        // also keeps the null-argument switch in the localizer from being reached.
        columnObjectList.add(eventItem.getSeverity() != null ? EnumLocalizer.getMessage(eventItem.getSeverity()) : "");
        columnObjectList.add(eventItem.getEventType() != null ? EnumLocalizer.getMessage(eventItem.getEventType()) : "");
        columnObjectList.add(new DateTime(eventItem.getTimestamp()));
        columnObjectList.add(ClientLocalization.get().getMessageTranslator().translate(new EventTranslatable(eventItem)));
        columnObjectList.add(eventItem.getSourceName());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // Only the wrapped subject is compared; the column values are derived from it and are not
        // checked.
        EventRowData that = (EventRowData) o;
        if (!getSubject().equals(that.getSubject())) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return getSubject().hashCode();
    }
}
