/*
 * Formats times for display through the shared client localization time formatter, with fixed
 * patterns for seconds, milliseconds and time zone, and localized date and date-time forms. The
 * DateTime overloads convert their value to a JxDateTime through its milliseconds and reuse the
 * JxDateTime versions. There is no DateTime overload of formatToMillis.
 */
package com.landetia.fire.client;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.client.time.ClientTimeFormatter;

public class TimeFormatter {

    /**
     * Fetched once, when the class is initialized, and reused by every call afterwards.
     */
    private static final ClientTimeFormatter TIME_FMT = ClientLocalization.getTimeFormatter();
    public static final int MILLIS_IN_SEC = 1_000;
    public static final int SECONDS_IN_MINUTE = 60;
    public static final int MINUTES_IN_HOUR = 60;
    public static final int HOURS_IN_DAY = 24;
    public static final int MILLIS_IN_MINUTE = MILLIS_IN_SEC * SECONDS_IN_MINUTE;
    public static final int MILLIS_IN_HOUR = MILLIS_IN_MINUTE * MINUTES_IN_HOUR;
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000, which fits comfortably in an int (maximum about 2.1
     * billion).
     */
    public static final int MILLIS_IN_DAY = MILLIS_IN_HOUR * HOURS_IN_DAY;

    /*
     * Methods based on JxDateTime
     */
    public static String format(JxDateTime dateTime) {
        return TIME_FMT.formatCustom("HH:mm:ss", dateTime);
    }

    public static String formatToMillis(JxDateTime dateTime) {
        return TIME_FMT.formatCustom("HH:mm:ss.SSS", dateTime);
    }

    public static String formatTimeZone(JxDateTime dateTime) {
        return TIME_FMT.formatCustom("zzz", dateTime);
    }

    public static String formatDate(JxDateTime dateTime) {
        // Only the date form is upper-cased; the other outputs keep the formatter's own case.
        return TIME_FMT.formatDate(dateTime).toUpperCase();
    }

    public static String formatDateTime(JxDateTime dateTime) {
        return TIME_FMT.formatDateTime(dateTime);
    }

    /*
     * Methods based on DateTime
     */
    public static String format(DateTime dateTime) {
        return format(JxDateTimeBuilder.fromMillis(dateTime.getMillis()));
    }

    public static String formatTimeZone(DateTime dateTime) {
        return formatTimeZone(JxDateTimeBuilder.fromMillis(dateTime.getMillis()));
    }

    public static String formatDate(DateTime dateTime) {
        return formatDate(JxDateTimeBuilder.fromMillis(dateTime.getMillis()));
    }

    public static String formatDateTime(DateTime dateTime) {
        return formatDateTime(JxDateTimeBuilder.fromMillis(dateTime.getMillis()));
    }
}
