/*
 * Converts between DateTime values and Iris clock text such as "19:33:03 20 OCT 2015 Z  +000".
 * parse first checks the whole string against one compiled regex through IrisDateTimeValidator.
 * Only then does it split the string on whitespace, so every index it reads is known to exist.
 * format builds the same layout by hand from the fields of a period and always ends with the fixed
 * "Z  +000".
 */
package com.landetia.fire.service.iris.datetime;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.jx.core.time.JxDateTimeMonth;
import com.landetia.jx.core.time.JxPeriod;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public final class IrisDateTimeParser {
    // No instantiation allowed!
    private IrisDateTimeParser() {
        throw new AssertionError("Utility");
    }

    // Examples:
    //   19:33:03 20 OCT 2015 Z  +000
    //   00:00:00  1 JAN 2016 Z  +000

    private static final String SPACE = "\\s+";
    /**
     * Hour may have one or two digits, 0 to 23; minutes and seconds need two.
     */
    private static final String TIME = "([01]?[0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9]";
    /**
     * Days 1 to 31 without a leading zero: "01" fails, so single-digit days must be space-padded,
     * as format does.
     */
    private static final String DAY = "([1-9]|10|1[1-9]|20|2[1-9]|30|31)";
    private static final String MONTH = "(JAN|FEB|MAR|APR|MAY|JUN|JUL|AUG|SEP|OCT|NOV|DEC)";
    private static final String YEAR = "\\d{4}";
    private static final String TIMEZONE = "\\w";
    /**
     * Begins with its own 1 to 3 whitespace after the SPACE before it, so at least two spaces
     * precede the sign, as in "Z  +000".
     */
    private static final String TIMEZONE_OFFSET = "\\s{1,3}[+-]\\d{3}";

    private static final Pattern IRIS_DATETIME_PATTERN = Pattern
            .compile(TIME + SPACE +
                     DAY + SPACE +
                     MONTH + SPACE +
                     YEAR + SPACE +
                     TIMEZONE + SPACE +
                     TIMEZONE_OFFSET);

    /**
     * Format DateTime into IRIS DateTime String. Not validating
     * given dateTime and not parsing Z timezone.
     *
     * @param dateTime to format
     * @return iris datetime string
     */
    public static String format(final DateTime dateTime) {
        Calendar calendar = new GregorianCalendar();
        dateTime.plusMillis(calendar.getTimeZone().getRawOffset());
        JxPeriod period = dateTime.toPeriod();        
        // indent pads hours, minutes and seconds with "0" and the day with " ", so 5 becomes "05"
        // or " 5".
        return indent(period.getHours(), "0") + ":" +
               indent(period.getMinutes(), "0") + ":" +
               indent(period.getSeconds(), "0") + " " +
               indent(period.getDays(), " ") + " " +
               JxDateTimeMonth.fromNum(period.getMonths()) + " " +
               period.getYears() + " Z  +000";
    }

    /**
     * Parse Iris date time string into new {@link JxDateTime} instance. Z timezone
     * and offset are not used yet other than validating.
     *
     * @param irisDateTime string
     * @return parsed jxDateTime
     */
    public static JxDateTime parse(String irisDateTime) {
        IrisDateTimeValidator.validate(irisDateTime, IRIS_DATETIME_PATTERN);

        // Splitting on whitespace drops empty tokens, so double spaces add no parts: 0 time, 1
        // day, 2 month, 3 year, 4 zone, 5 offset.
        String[] dateTimeParts = StringUtils.split(irisDateTime);

        String[] timeParts = dateTimeParts[0].split(":");
        int hour = asInt(timeParts[0]);
        int minute = asInt(timeParts[1]);
        int second = asInt(timeParts[2]);

        int day = asInt(dateTimeParts[1]);

        JxDateTimeMonth month = JxDateTimeMonth.valueOf(dateTimeParts[2]);

        int year = asInt(dateTimeParts[3]);
        asInt(dateTimeParts[5]);

        return JxDateTimeBuilder.fromParts(year, month, day, hour, minute, second, 0);
    }

    private static int asInt(String integer) {
        return Integer.parseInt(integer);
    }

    /**
     * Values below 10 gain one leading character, so fields 0 to 9 still take two columns.
     */
    private static String indent(int i, String indentationString) {
        if (i < 10) {
            return indentationString + i;
        }
        return String.valueOf(i);
    }


}
