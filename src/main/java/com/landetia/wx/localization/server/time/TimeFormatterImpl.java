/*
 * Formats instants and extracts their calendar fields in one fixed Joda-Time zone and locale. The
 * constructor resolves the zone by id and builds the Locale from language and country. It takes
 * the date, time and date-time patterns from the given data, falling back to
 * TimeFormatterData.DEFAULT. Formatters for these patterns, the weekday and the UTC timestamp are
 * created on first use and kept. The length getters format a fixed prototype instant once and keep
 * its length. Field accessors and the JxDateTime factories all convert through a DateTime in the
 * configured zone.
 */
package com.landetia.wx.localization.server.time;

import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.jx.core.time.JxPeriod;
import com.landetia.jx.core.time.JxPeriodBuilder;
import com.landetia.wx.common.shared.JxDateTimeExtra;
import com.landetia.wx.common.shared.SharedUtil;
import com.landetia.wx.localization.shared.dto.BasicLocale;
import com.landetia.wx.localization.shared.dto.KnownTimeZone;
import com.landetia.wx.localization.shared.dto.LocalizerData;
import com.landetia.wx.localization.shared.dto.TimeFormatterData;
import com.landetia.wx.localization.shared.time.TimeFormatter;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class TimeFormatterImpl implements TimeFormatter {
    private final Locale locale;
    private final KnownTimeZone knownTimeZone;
    private final DateTimeZone timeZone;

    /**
     * A fixed instant used only to measure formatted lengths. Patterns with variable-width fields
     * such as month names report this instant's length only.
     */
    private final JxDateTime PROTO_DT = JxDateTimeBuilder.fromMillis(1357041600000l);

    private final String datePattern;
    private final String timePattern;
    private final String dateTimePattern;

    private DateTimeFormatter dateFormat;
    private DateTimeFormatter timeFormat;
    private DateTimeFormatter dateTimeFormat;
    private DateTimeFormatter weekdayFormat;
    private DateTimeFormatter isoUtcFormat;

    /**
     * -1 marks a length that has not been computed yet.
     */
    private int timeLength = -1;
    private int dateLength = -1;
    private int dateTimeLength = -1;

    public TimeFormatterImpl(LocalizerData localizerData) {
        this(localizerData.getTimeFormatterData(), localizerData.getLocale(), localizerData.getTimeZone());
    }

    public TimeFormatterImpl(TimeFormatterData timeFormatterData, BasicLocale locale, KnownTimeZone knownTimeZone) {
        this.knownTimeZone = knownTimeZone;
        // Joda's forID throws IllegalArgumentException for an unknown id and returns the default
        // zone for a null id.
        timeZone = DateTimeZone.forID(knownTimeZone.getId());
        this.locale = new Locale(locale.getLanguage(), locale.getCountry());

        datePattern = makePattern(timeFormatterData.getDateFormat(), TimeFormatterData.DEFAULT.getDateFormat());
        timePattern = makePattern(timeFormatterData.getTimeFormat(), TimeFormatterData.DEFAULT.getTimeFormat());
        dateTimePattern = makePattern(timeFormatterData.getDateTimeFormat(),
                TimeFormatterData.DEFAULT.getDateTimeFormat());
    }

    private static String makePattern(String pattern, String fallbackPattern) {
        // The pattern is used only when SharedUtil.isDefined accepts it; otherwise the fallback
        // pattern is used.
        return SharedUtil.isDefined(pattern) ? pattern : fallbackPattern;
    }

    @Override
    public String getDateFormat() {
        return datePattern;
    }

    @Override
    public String getTimeFormat() {
        return timePattern;
    }

    @Override
    public KnownTimeZone getTimeZone() {
        return knownTimeZone;
    }

    @Override
    public String formatDate(JxDateTime jxDateTime) {
        // An undefined instant gives an empty string rather than an exception.
        if (!JxDateTimeExtra.isDefined(jxDateTime)) {
            return "";
        }

        if (dateFormat == null) {
            dateFormat = makeSimpleDateFormat(datePattern);
        }

        return doFormat(dateFormat, datePattern, jxDateTime);
    }

    private String doFormat(DateTimeFormatter format, String pattern, JxDateTime jxDateTime) {
        String formatted = format.print(jxDateTime.getMillis());

        // Only patterns ending in a "Z" offset field are passed through
        // SharedUtil.removeTimeZoneZeros; all others are returned as printed.
        if (pattern.endsWith("Z")) {
            return SharedUtil.removeTimeZoneZeros(formatted);
        }

        return formatted;
    }

    @Override
    public String formatTime(JxDateTime jxDateTime) {
        if (!JxDateTimeExtra.isDefined(jxDateTime)) {
            return "";
        }

        if (timeFormat == null) {
            timeFormat = makeSimpleDateFormat(timePattern);
        }

        return doFormat(timeFormat, timePattern, jxDateTime);
    }

    @Override
    public String formatDateTime(JxDateTime jxDateTime) {
        if (!JxDateTimeExtra.isDefined(jxDateTime)) {
            return "";
        }

        if (dateTimeFormat == null) {
            dateTimeFormat = makeSimpleDateFormat(dateTimePattern);
        }

        return doFormat(dateTimeFormat, dateTimePattern, jxDateTime);
    }

    @Override
    public String formatWeekday(JxDateTime jxDateTime) {
        if (!JxDateTimeExtra.isDefined(jxDateTime)) {
            return "";
        }

        if (weekdayFormat == null) {
            weekdayFormat = makeSimpleDateFormat("EEE");
        }

        // Prints the locale's short weekday name. No offset handling is needed here.
        return weekdayFormat.print(jxDateTime.getMillis());
    }

    /** {@inheritDoc} */
    @Override
    public String formatIso8601UtcTimestamp(JxDateTime jxDateTime) {
        if (!JxDateTimeExtra.isDefined(jxDateTime)) {
            return "";
        }

        if (isoUtcFormat == null) {
            // withZoneUTC overrides the configured zone, so this output is in UTC whatever zone
            // was set. It also bypasses doFormat, so the offset text is left as Joda prints it.
            isoUtcFormat = makeSimpleDateFormat("yyyy-MM-dd HH:mm:ssZ").withZoneUTC();
        }

        return isoUtcFormat.print(jxDateTime.getMillis());
    }

    @Override
    public int getTimeLength() {
        // The first call also creates timeFormat as a side effect of formatTime.
        if (timeLength < 0) {
            timeLength = formatTime(PROTO_DT).length();
        }

        return timeLength;
    }

    @Override
    public int getDateLength() {
        if (dateLength < 0) {
            dateLength = formatDate(PROTO_DT).length();
        }

        return dateLength;
    }

    @Override
    public int getDateTimeLength() {
        if (dateTimeLength < 0) {
            dateTimeLength = formatDateTime(PROTO_DT).length();
        }

        return dateTimeLength;
    }

    @Override
    public String formatCustom(String pattern, JxDateTime jxDateTime) {
        if (!JxDateTimeExtra.isDefined(jxDateTime)) {
            return "";
        }

        // A new formatter is built on every call and never cached, and a trailing "Z" gets no
        // post-processing here.
        return makeSimpleDateFormat(pattern).print(jxDateTime.getMillis());
    }

    private DateTimeFormatter makeSimpleDateFormat(final String pattern) {
        // Every formatter in this class except the UTC timestamp prints in this locale and zone.
        return DateTimeFormat.forPattern(pattern).withLocale(locale).withZone(timeZone);
    }

    @Override
    public JxPeriod getLocalPeriod(JxDateTime jxDateTime) {
        final DateTime dt = getLocalDateTime(jxDateTime);
        // The period is built from the local wall-clock fields, with months running 1 to 12.
        return JxPeriodBuilder.fromParts(dt.getYear(),
                dt.getMonthOfYear(),
                dt.getDayOfMonth(),
                dt.getHourOfDay(),
                dt.getMinuteOfHour(),
                dt.getSecondOfMinute(),
                dt.getMillisOfSecond());
    }

    @Override
    public int getLocalYear(JxDateTime jxDateTime) {
        return getLocalDateTime(jxDateTime).getYear();
    }

    @Override
    public int getLocalMonth(JxDateTime jxDateTime) {
        return getLocalDateTime(jxDateTime).getMonthOfYear();
    }

    @Override
    public int getLocalDay(JxDateTime jxDateTime) {
        return getLocalDateTime(jxDateTime).getDayOfMonth();
    }

    @Override
    public int getLocalHour(JxDateTime jxDateTime) {
        return getLocalDateTime(jxDateTime).getHourOfDay();
    }

    @Override
    public int getLocalMinute(JxDateTime jxDateTime) {
        return getLocalDateTime(jxDateTime).getMinuteOfHour();
    }

    @Override
    public JxDateTime getJxDateTime(int year, int month, int day, int hour, int minute) {
        // The fields are read as local time in the configured zone, with a 1-based month. Joda
        // throws an IllegalArgumentException subclass for out-of-range fields or for a local time
        // skipped by a daylight-saving gap.
        return fromDateTime(new DateTime(year, month, day, hour, minute, timeZone));
    }

    @Override
    public JxDateTime getLocalMidnight(JxDateTime jxDateTime) {
        // Takes the local calendar date, then the start of that day. Where midnight does not exist
        // in the zone, Joda uses the first valid time of the day.
        return fromDateTime(new DateTime(jxDateTime.getMillis(), timeZone).toLocalDate().toDateTimeAtStartOfDay(timeZone));
    }

    private DateTime getLocalDateTime(final JxDateTime jxDateTime) {
        // Unlike the format methods, this does no defined-check on the instant.
        return new DateTime(jxDateTime.getMillis(), timeZone);
    }

    private static JxDateTime fromDateTime(final DateTime dateTime) {
        return JxDateTimeBuilder.fromMillis(dateTime.getMillis());
    }
}
