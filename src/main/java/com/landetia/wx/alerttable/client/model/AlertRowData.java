/*
 * Turns one AlertItem into the eight cell values of an alert table row, stored in columnObjectList
 * at the INDEX_ positions that AlertColumnFactory reads through getColumnObject. Start and end
 * times become tooltip objects that pair relative text such as "5 minutes ago" with the absolute
 * date, and updateTimes recomputes them as they age. The ack user and time fields hold the answer
 * to an acknowledgement made from the table, while the subject itself still reads unacknowledged.
 * Equality and hash codes follow the wrapped AlertItem.
 */
package com.landetia.wx.alerttable.client.model;

import com.google.gwt.core.client.GWT;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alert.api.shared.AlertTranslatable;
import com.landetia.wx.alerttable.client.AlertTableMessages;
import com.landetia.wx.alerttable.client.view.AlertColumnFactory;
import com.landetia.wx.alerttable.client.view.EnumLocalizer;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.table.client.data.HasImage;
import com.landetia.wx.table.client.data.RowData;
import com.landetia.wx.table.client.data.ToolTipColumnObject;

import java.util.Date;
import java.util.Map;

public class AlertRowData extends RowData<AlertItem> {

    private static final AlertTableMessages MESSAGES = GWT.create(AlertTableMessages.class);

    /**
     * Eight hours (28800 s): times up to this age show as a relative duration, and older ones as
     * the absolute date text.
     */
    private static final long DATE_FORMAT_CHANGE_SECONDS = 8 * 60 * 60;

    /**
     * Positions in columnObjectList; they must agree with the column order in
     * AlertColumnFactory.getGridColumnList and its own index constants 1, 3, 4 and 7.
     */
    public static final int INDEX_IMAGE = 0;
    public static final int INDEX_SEVERITY = 1;
    public static final int INDEX_ACTIVENESS = 2;
    public static final int INDEX_START_TIME = 3;
    public static final int INDEX_END_TIME = 4;
    public static final int INDEX_NAME = 5;
    public static final int INDEX_SOURCE = 6;
    public static final int INDEX_ACKKNOWLEDGEMENT = 7;

    /**
     * Empty until AlertColumnFactory's ack callback stores the server's answer; the ack column
     * keeps its button while ackTime is not defined.
     */
    private String ackUser = "";
    private String ackTime = "";

    public AlertRowData(AlertItem subject) {
        super(subject);
    }

    /**
     * A null date gives empty text and tooltip. Otherwise the age in whole seconds picks the text:
     * under 1 second, which also covers future dates, is a moment ago; up to 8 hours uses
     * getDuration, e.g. 5400 s gives "1 hour ago"; anything older shows the absolute text, which
     * is always the tooltip.
     */
    public static ToolTipColumnObject<String, String> getTimeString(final Date date) {
        if (date == null) {
            return new ToolTipColumnObject<>("", "");
        } else {
            String dateTimeCellText = AlertColumnFactory.getDateTimeCellText(date);
            Date now = new Date();
            long seconds = (now.getTime() - date.getTime()) / 1000;
            String timeString;
            if (seconds < 1) {
                timeString = MESSAGES.aMoment() + " " + MESSAGES.ago();
            } else if (seconds <= DATE_FORMAT_CHANGE_SECONDS) {
                timeString = AlertRowData.getDuration(seconds) + " " + MESSAGES.ago();
            } else {
                timeString = dateTimeCellText;
            }
            return new ToolTipColumnObject<>(timeString, dateTimeCellText);

        }
    }

    public String getAckUser() {
        return ackUser;
    }

    public void setAckUser(final String ackUser) {
        this.ackUser = ackUser;
    }

    public String getAckTime() {
        return ackTime;
    }

    public void setAckTime(final String ackTime) {
        this.ackTime = ackTime;
    }

    protected static class Image implements HasImage {
        private final AlertItem alertItem;

        public Image(final AlertItem alertItem) {
            this.alertItem = alertItem;
        }

        @Override
        public SafeHtml getImage(Map<String, SafeHtml> imageList) {
            // Rows without severity get no image; getSortOrder gives them -1, so they sort before
            // every real severity in ascending order.
            if (alertItem.getSeverity() == null) {
                return null;
            } else {
                // Builds keys such as WARNING_ACTIVE, matching those in
                // AlertColumnFactory.getImageCellImageMap.
                String resourceName = alertItem.getSeverity().name() + "_" + (alertItem.isActive() ? "ACTIVE" : "INACTIVE");
                return imageList.get(resourceName);
            }
        }

        @Override
        public int getSortOrder() {
            return alertItem.getSeverity() == null ? -1 : alertItem.getSeverity().ordinal();
        }
    }

    /**
     * Each add inserts at its index and shifts later entries, so the calls must stay in ascending
     * INDEX_ order for every value to land at its constant's position.
     */
    @Override
    protected void setColumnObjectList(final AlertItem subject) {
        columnObjectList.add(INDEX_IMAGE, new Image(subject));
        columnObjectList.add(INDEX_SEVERITY, EnumLocalizer.getMessage(subject.getSeverity()));
        columnObjectList.add(INDEX_ACTIVENESS, subject.isActive() ? MESSAGES.active() : MESSAGES.inactive());
        columnObjectList.add(INDEX_START_TIME, AlertRowData.getTimeString(subject.getStartTime()));
        columnObjectList.add(INDEX_END_TIME, AlertRowData.getTimeString(subject.getEndTime()));
        columnObjectList.add(INDEX_NAME, ClientLocalization.get().getMessageTranslator().translate(new AlertTranslatable(subject)));
        columnObjectList.add(INDEX_SOURCE, subject.getSource());
        columnObjectList.add(INDEX_ACKKNOWLEDGEMENT, subject.getAcknowledgement());
    }

    /**
     * Picks the largest whole unit and truncates: 59 s is a moment, 119 s is 1 minute with the
     * singular text, 7200 s is 2 hours and 172800 s is 2 days.
     */
    protected static String getDuration(final Long durationSeconds) {
        if (durationSeconds < 60) {
            return MESSAGES.aMoment();
        } else if (durationSeconds < 60 * 60) {
            long durationMinutes = durationSeconds / 60;
            return durationMinutes + " " + (durationMinutes == 1 ? MESSAGES.minute() : MESSAGES.minutes());
        } else if (durationSeconds < 24 * 60 * 60) {
            long durationHours = durationSeconds / (60 * 60);
            return durationHours + " " + (durationHours == 1 ? MESSAGES.hour() : MESSAGES.hours());
        } else {
            long durationDays = durationSeconds / (24 * 60 * 60);
            return durationDays + " " + (durationDays == 1 ? MESSAGES.day() : MESSAGES.days());
        }
    }

    /**
     * Rows are equal if the corresponding AlertItems are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        final AlertRowData that = (AlertRowData) o;
        return getSubject().equals(that.getSubject());
    }

    /**
     * Recomputes all times for start and end column.
     */
    public void updateTimes() {
        // set replaces in place, keeping every other column at its position; only these two cells
        // depend on the current clock.
        columnObjectList.set(INDEX_START_TIME, AlertRowData.getTimeString(subject.getStartTime()));
        columnObjectList.set(INDEX_END_TIME, AlertRowData.getTimeString(subject.getEndTime()));
    }

    /**
     * Rows are equivalent if the corresponding AlertItems have the same hashCode.
     */
    @Override
    public int hashCode() {
        return getSubject().hashCode();
    }
}
