/*
 * Formats instants for the client with GWT's DateTimeFormat in a single GWT time zone fixed at
 * construction, and finds the instant at which an instant's local day starts. The date, time and
 * date-time methods all go through formatCustom with the patterns held in TimeFormatterData, so
 * each output depends only on that data, the pattern and the held zone.
 */
package com.landetia.wx.localization.client.time;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.i18n.client.TimeZone;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.wx.localization.shared.dto.KnownTimeZone;
import com.landetia.wx.localization.shared.dto.TimeFormatterData;

import java.util.Date;

/**
 * {@link ClientTimeFormatter} with GWT's DateTimeFormat in the page locale.
 */
public class ClientTimeFormatterImpl implements ClientTimeFormatter {

    private static final long MILLIS_IN_DAY = 24L * 60 * 60 * 1000;

    private final TimeFormatterData timeFormatterData;
    private final TimeZone timeZone;

    /**
     * @param knownTimeZone the time zone instants are shown in
     * @param timeZone the GWT time zone of knownTimeZone; null for UTC
     */
    public ClientTimeFormatterImpl(TimeFormatterData timeFormatterData, KnownTimeZone knownTimeZone, TimeZone timeZone) {
        this.timeFormatterData = timeFormatterData;
        // Without a GWT zone, formatting and midnight use a zone of offset zero, so both behave as
        // UTC.
        this.timeZone = timeZone != null ? timeZone : TimeZone.createTimeZone(0);
    }

    @Override
    public String formatDate(JxDateTime jxDateTime) {
        return formatCustom(timeFormatterData.getDateFormat(), jxDateTime);
    }

    @Override
    public String formatTime(JxDateTime jxDateTime) {
        return formatCustom(timeFormatterData.getTimeFormat(), jxDateTime);
    }

    @Override
    public String formatDateTime(JxDateTime jxDateTime) {
        return formatCustom(timeFormatterData.getDateTimeFormat(), jxDateTime);
    }

    @Override
    public String formatWeekday(JxDateTime jxDateTime) {
        // EEE is the DateTimeFormat pattern for the abbreviated day name in the page locale.
        return formatCustom("EEE", jxDateTime);
    }

    @Override
    public String formatCustom(String pattern, JxDateTime jxDateTime) {
        // The pattern is parsed by DateTimeFormat.getFormat on each call and applied to the
        // instant's epoch millis in the held zone, not in the browser's own zone.
        return DateTimeFormat.getFormat(pattern).format(new Date(jxDateTime.getMillis()), timeZone);
    }

    @Override
    public JxDateTime getLocalMidnight(JxDateTime jxDateTime) {
        // GWT time zone offsets are minutes behind UTC.
        long offsetMillis = timeZone.getOffset(new Date(jxDateTime.getMillis())) * 60000L;
        // Subtracting the offset gives the wall-clock time as epoch millis; e.g. in UTC+2
        // getOffset is -120, offsetMillis is -7200000, and an instant at 82800000 becomes
        // 90000000.
        long localMillis = jxDateTime.getMillis() - offsetMillis;
        // floorDiv rounds down to the start of the local day also for instants before the epoch,
        // and adding the offset back turns that into a UTC instant; in the example 90000000 floors
        // to 86400000, which minus 7200000 gives 79200000. The offset used is the one at the given
        // instant.
        return JxDateTimeBuilder.fromMillis(Math.floorDiv(localMillis, MILLIS_IN_DAY) * MILLIS_IN_DAY + offsetMillis);
    }
}
