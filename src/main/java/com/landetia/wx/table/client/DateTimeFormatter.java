/*
 * Formats date cells as "yyyy-MM-dd HH:mm:ss" in one static time zone that all tables share.
 */
package com.landetia.wx.table.client;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.i18n.client.TimeZone;

import java.util.Date;

/**
 * Formats the date cells of all tables, in one time zone shared by them.
 */
public class DateTimeFormatter {

    private static final DateTimeFormat FORMAT = DateTimeFormat.getFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * While this is null, dates are formatted in the browser's default time zone.
     */
    private static TimeZone timeZone;

    public static String getDateTimeCellText(Date date) {
        if (date == null) {
            return "";
        }
        return timeZone == null ? FORMAT.format(date) : FORMAT.format(date, timeZone);
    }

    public static TimeZone getTimeZone() {
        return timeZone;
    }

    public static void setTimeZone(TimeZone timeZone) {
        DateTimeFormatter.timeZone = timeZone;
    }
}
