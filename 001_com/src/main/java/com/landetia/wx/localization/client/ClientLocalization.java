package com.landetia.wx.localization.client;

import com.google.gwt.i18n.client.TimeZone;

/**
 * The client's localization settings.
 */
public final class ClientLocalization {

    private static TimeZone userTimeZone;

    private ClientLocalization() {
    }

    /** The time zone the user chose, or null to show the computer's local time. */
    public static TimeZone getUserTimeZone() {
        return userTimeZone;
    }

    public static void setUserTimeZone(TimeZone timeZone) {
        userTimeZone = timeZone;
    }
}
