package com.landetia.jx.core.time;

import java.io.Serializable;
import java.util.Date;

/**
 * An instant in time with millisecond precision. Calendar fields are those of UTC. Instances are
 * immutable: the arithmetic methods return new instances. Built by {@link JxDateTimeBuilder}.
 */
public interface JxDateTime extends Serializable, Comparable<JxDateTime> {
    long getMillis();

    int getYear();

    JxDateTimeMonth getMonth();

    int getDay();

    int getHour();

    int getMinute();

    int getSecond();

    int getMillisecond();

    /**
     * The start of the second this instant falls in.
     */
    JxDateTime truncateToSecond();

    JxDateTime plus(long millis);

    JxDateTime minus(long millis);

    JxDateTime plus(JxPeriod period);

    JxDateTime minus(JxPeriod period);

    JxDateTime plusSeconds(int seconds);

    JxDateTime minusSeconds(int seconds);

    JxDateTime plusMinutes(int minutes);

    JxDateTime minusMinutes(int minutes);

    JxDateTime plusHours(int hours);

    JxDateTime minusHours(int hours);

    JxDateTime plusDays(int days);

    JxDateTime minusDays(int days);

    JxDateTime plusMonths(int months);

    JxDateTime minusMonths(int months);

    JxDateTime plusYears(int years);

    JxDateTime minusYears(int years);

    boolean isBefore(JxDateTime other);

    boolean isAfter(JxDateTime other);

    boolean isBeforeOrEqual(JxDateTime other);

    boolean isAfterOrEqual(JxDateTime other);

    /**
     * The calendar fields of this instant (UTC) as a period: years, months (1-based), days (of
     * month), hours, minutes, seconds, milliseconds.
     */
    JxPeriod toPeriod();

    Date toDate();

    /**
     * ISO-8601 in UTC, "yyyy-MM-ddTHH:mm:ss.SSSZ".
     */
    @Override
    String toString();
}
