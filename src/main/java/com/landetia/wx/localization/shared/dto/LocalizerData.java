/*
 * Bundles the locale codes, time zone and date and time patterns a user's formatting needs into
 * one serializable value. Only the constructor sets the fields; there are no setters.
 */
package com.landetia.wx.localization.shared.dto;

import java.io.Serializable;

/**
 * A user's locale, time zone and time patterns.
 */
public class LocalizerData implements Serializable {

    private static final long serialVersionUID = 1L;

    private BasicLocale locale;

    private KnownTimeZone timeZone;

    private TimeFormatterData timeFormatterData;

    /**
     * Leaves all three fields null.
     */
    protected LocalizerData() {
    }

    public LocalizerData(BasicLocale locale, KnownTimeZone timeZone, TimeFormatterData timeFormatterData) {
        this.locale = locale;
        this.timeZone = timeZone;
        this.timeFormatterData = timeFormatterData;
    }

    public BasicLocale getLocale() {
        return locale;
    }

    public KnownTimeZone getTimeZone() {
        return timeZone;
    }

    public TimeFormatterData getTimeFormatterData() {
        return timeFormatterData;
    }
}
