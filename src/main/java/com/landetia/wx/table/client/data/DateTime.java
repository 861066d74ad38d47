package com.landetia.wx.table.client.data;

import com.landetia.wx.table.client.DateTimeFormatter;

import java.util.Date;

/**
 * Column object of a date column: sorts by the date and shows it through DateTimeFormatter.
 */
public class DateTime implements Comparable<DateTime> {

    private final Date date;

    public DateTime(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public int compareTo(DateTime other) {
        if (date == null || other.date == null) {
            return date == null ? (other.date == null ? 0 : -1) : 1;
        }
        return date.compareTo(other.date);
    }

    @Override
    public String toString() {
        return DateTimeFormatter.getDateTimeCellText(date);
    }
}
