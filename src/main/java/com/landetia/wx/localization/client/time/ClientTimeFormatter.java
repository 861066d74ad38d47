package com.landetia.wx.localization.client.time;

import com.landetia.jx.core.time.JxDateTime;

/**
 * Shows instants in the client in one time zone, with the user's date and time formats.
 */
public interface ClientTimeFormatter {

    String formatDate(JxDateTime jxDateTime);

    String formatTime(JxDateTime jxDateTime);

    String formatDateTime(JxDateTime jxDateTime);

    /** The short name of the weekday. */
    String formatWeekday(JxDateTime jxDateTime);

    /** Formats with the given DateTimeFormat pattern. */
    String formatCustom(String pattern, JxDateTime jxDateTime);

    /** The instant at which the local day holding jxDateTime begins. */
    JxDateTime getLocalMidnight(JxDateTime jxDateTime);
}
