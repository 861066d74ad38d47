package com.landetia.fire.service.iris.datetime;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Converts DateTime to and from Iris product timestamps, always in UTC.
 */
public final class IrisProductDateTimeParser {
    // no instantiation allowed!
    private IrisProductDateTimeParser() {
        throw new AssertionError("Utility");
    }

    /**
     * Pattern: ${year} ${month_number} ${day_number} ${time}
     *
     *  2000 02 29 23:31:53
     */
    private static final Pattern IRIS_PRODUCT_DATETIME_PATTERN =
            Pattern.compile("\\d{4} \\d{2} \\d{2} \\d{2}:\\d{2}:\\d{2}");

    // IRIS product datetime format, always handled in UTC.
    private static final String PRODUCT_DATETIME_FORMAT = "yyyy MM dd HH:mm:ss";

    /**
     * Format {@link DateTime} to IRIS product datetime with UTC timezone.
     * @param dateTime to format
     * @return Formatted datetime string
     */
    public static String format(final DateTime dateTime) {
        // SimpleDateFormat is not thread-safe, so each call builds its own instance.
        SimpleDateFormat format = new SimpleDateFormat(PRODUCT_DATETIME_FORMAT);
        // Fixing UTC keeps the output independent of the JVM default zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(dateTime.toDate());
    }

    /**
     * Parse IRIS product datetime string with UTC timezone into new {@link DateTime} instance.
     * @param irisProductDateTime from IRIS
     * @return parsed {@link DateTime} instance
     * @throws ParseException if parsing fails
     */
    public static DateTime parse(String irisProductDateTime) throws ParseException {
        IrisDateTimeValidator.validate(irisProductDateTime, IRIS_PRODUCT_DATETIME_PATTERN);

        // Same format and zone as format(), so formatting and then parsing returns the same
        // instant to the second.
        SimpleDateFormat format = new SimpleDateFormat(PRODUCT_DATETIME_FORMAT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateTime = format.parse(irisProductDateTime);
        return new DateTimeImpl(JxDateTimeBuilder.fromDate(dateTime));
    }
}
