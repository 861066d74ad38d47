/*
 * Declares a formatter bound to one time zone and locale. The format methods turn a JxDateTime
 * into text using the date, time, date-time or a custom pattern. The getLocal methods read an
 * instant's fields as seen in that zone. getJxDateTime and getLocalMidnight go the other way, from
 * local fields back to an instant.
 */
package com.landetia.wx.localization.shared.time;

import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxPeriod;
import com.landetia.wx.localization.shared.dto.KnownTimeZone;

/**
 * Shows instants in one time zone and locale, and reads their local fields.
 */
public interface TimeFormatter {

    String getDateFormat();

    String getTimeFormat();

    KnownTimeZone getTimeZone();

    String formatDate(JxDateTime jxDateTime);

    String formatTime(JxDateTime jxDateTime);

    String formatDateTime(JxDateTime jxDateTime);

    String formatWeekday(JxDateTime jxDateTime);

    String formatIso8601UtcTimestamp(JxDateTime jxDateTime);

    int getTimeLength();

    int getDateLength();

    int getDateTimeLength();

    String formatCustom(String pattern, JxDateTime jxDateTime);

    JxPeriod getLocalPeriod(JxDateTime jxDateTime);

    int getLocalYear(JxDateTime jxDateTime);

    int getLocalMonth(JxDateTime jxDateTime);

    int getLocalDay(JxDateTime jxDateTime);

    int getLocalHour(JxDateTime jxDateTime);

    int getLocalMinute(JxDateTime jxDateTime);

    /**
     * Builds the instant named by these local fields, the reverse of the getLocal readers.
     */
    JxDateTime getJxDateTime(int year, int month, int day, int hour, int minute);

    JxDateTime getLocalMidnight(JxDateTime jxDateTime);
}
