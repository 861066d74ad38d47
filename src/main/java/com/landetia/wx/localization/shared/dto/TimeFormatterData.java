/*
 * Holds three pattern strings, for dates, times and date-times, as one serializable value; the
 * patterns are stored as given and not checked here.
 */
package com.landetia.wx.localization.shared.dto;

import java.io.Serializable;

/**
 * The date, time and date-time patterns times are shown with.
 */
public class TimeFormatterData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Fallback patterns: year-month-day with a four-digit year, and 24-hour hour:minute; the
     * date-time pattern is the two joined by a space.
     */
    public static final TimeFormatterData DEFAULT = new TimeFormatterData("yyyy-MM-dd", "HH:mm", "yyyy-MM-dd HH:mm");

    private String dateFormat;

    private String timeFormat;

    private String dateTimeFormat;

    protected TimeFormatterData() {
    }

    public TimeFormatterData(String dateFormat, String timeFormat, String dateTimeFormat) {
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
        this.dateTimeFormat = dateTimeFormat;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getDateTimeFormat() {
        return dateTimeFormat;
    }
}
