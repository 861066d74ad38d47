package com.landetia.platform.gwt.emul.java.time;

import com.landetia.jx.core.time.JxPeriod;
import com.landetia.jx.core.time.JxPeriodBuilder;
import com.landetia.platform.gwt.emul.java.time.format.DateTimeParseException;

import java.io.Serializable;
import java.util.Objects;

/**
 * A time-based amount of time, such as '34.5 seconds'.
 * <p>
 * This class is backed by a {@link JxPeriod} and only supports non-negative durations
 * within limited ranges. It can be accessed using other duration-based units, such as
 * minutes and hours. A day is treated as exactly equal to 24 hours, thus ignoring
 * daylight savings effects.
 *
 * <h3>Specification for implementors</h3>
 * This class is immutable and thread-safe.
 */
public final class Duration implements Serializable {

    /**
     * Serialization version.
     */
    private static final long serialVersionUID = 1L;

    public static final long HOURS_IN_DAY = 24L;
    public static final long MINUTES_IN_HOUR = 60L;
    public static final long SECONDS_IN_MINUTE = 60L;
    /**
     * 60 * 60 = 3600.
     */
    public static final long SECONDS_IN_HOUR = MINUTES_IN_HOUR * SECONDS_IN_MINUTE;
    /**
     * 24 * 3600 = 86400.
     */
    public static final long SECONDS_IN_DAY = HOURS_IN_DAY * SECONDS_IN_HOUR;
    public static final long MILLISECONDS_IN_SECOND = 1000L;
    public static final int NANOSECONDS_IN_MILLISECONDS = 1000000;
    /**
     * 2147483647 >> 16 = 32767 days.
     */
    public static final long MAX_DAYS = (Integer.MAX_VALUE >> 16);
    public static final long MIN_DAYS = 0L;
    /**
     * 32768 * 24 - 1, the last whole hour before day 32768.
     */
    public static final long MAX_HOURS = 786431L;
    public static final long MIN_HOURS = 0L;
    /**
     * 786432 * 60 - 1, the last whole minute before hour 786432.
     */
    public static final long MAX_MINUTES = 47185919L;
    public static final long MIN_MINUTES = 0L;
    public static final long MAX_SECONDS = Integer.MAX_VALUE;
    public static final long MIN_SECONDS = 0L;
    /**
     * MAX_SECONDS * 1000 + 999, so every millisecond of the last allowed second is accepted.
     */
    public static final long MAX_MILLISECONDS = 2147483647999L;
    public static final long MIN_MILLISECONDS = 0;
    /**
     * Shared instance returned by the create methods for a zero amount.
     */
    public static final Duration ZERO = new Duration(JxPeriodBuilder.fromMillis(0));

    private final JxPeriod period;

    /**
     * Obtains a {@code Duration} representing a number of standard 24 hour days.
     *
     * @param days the number of days, in [0, MAX_DAYS]
     * @return a {@code Duration}, not null
     *
     * @throws IllegalArgumentException if the input days are outside [0, MAX_DAYS]
     */
    public static Duration ofDays(long days) {

        if (days > MAX_DAYS || days < 0) {
            throw new IllegalArgumentException("Can only handle days in [" + 0 + ", " + MAX_DAYS + "]");
        } else {
            // The cast to int is lossless because days are at most 32767.
            return create(JxPeriodBuilder.fromDays((int) days));
        }

    }

    /**
     * Obtains a {@code Duration} representing a number of standard hours.
     *
     * @param hours the number of hours, in [0, MAX_HOURS]
     * @return a {@code Duration}, not null
     *
     * @throws IllegalArgumentException if the input hours are outside [0, MAX_HOURS]
     */
    public static Duration ofHours(long hours) {

        if (hours > MAX_HOURS || hours < 0) {
            throw new IllegalArgumentException("Can only handle hours in [" + 0 + ", " + MAX_HOURS + "]");
        } else {
            return create(JxPeriodBuilder.fromHours((int) hours));
        }

    }

    /**
     * Obtains a {@code Duration} representing a number of standard minutes.
     *
     * @param minutes the number of minutes, in [0, MAX_MINUTES]
     * @return a {@code Duration}, not null
     *
     * @throws IllegalArgumentException if the input minutes are outside [0, MAX_MINUTES]
     */
    public static Duration ofMinutes(long minutes) {

        if (minutes > MAX_MINUTES || minutes < 0) {
            throw new IllegalArgumentException("Can only handle minutes in [" + 0 + ", " + MAX_MINUTES + "]");
        } else {
            return create(JxPeriodBuilder.fromMinutes((int) minutes));
        }

    }

    /**
     * Obtains a {@code Duration} representing a number of seconds.
     *
     * @param seconds the number of seconds, in [0, MAX_SECONDS]
     * @return a {@code Duration}, not null
     *
     * @throws IllegalArgumentException if the input seconds are outside [0, MAX_SECONDS]
     */
    public static Duration ofSeconds(long seconds) {

        if (seconds > MAX_SECONDS || seconds < 0) {
            throw new IllegalArgumentException("Can only handle seconds in [" + 0 + ", " + MAX_SECONDS + "]");
        } else {
            // Cannot overflow: 2147483647 * 1000 = 2147483647000 still fits in a long. Zero
            // returns ZERO.
            return create(seconds * MILLISECONDS_IN_SECOND);
        }

    }

    /**
     * Obtains a {@code Duration} representing a number of milliseconds.
     *
     * @param millis the number of milliseconds, in [0, MAX_MILLISECONDS]
     * @return a {@code Duration}, not null
     *
     * @throws IllegalArgumentException if the input milliseconds are outside [0, MAX_MILLISECONDS]
     */
    public static Duration ofMillis(long millis) {

        if (millis > MAX_MILLISECONDS || millis < 0) {
            throw new IllegalArgumentException("Can only handle milliseconds in [" + 0 + ", " + MAX_MILLISECONDS + "]");
        } else {
            return create(JxPeriodBuilder.fromMillis(millis));
        }

    }

    /**
     * Obtains a {@code Duration} representing a number of nanoseconds.
     * <p>
     * The seconds and nanoseconds are extracted from the specified nanoseconds;
     * only the whole seconds are kept.
     *
     * @param nanos the number of nanoseconds
     * @return a {@code Duration}, not null
     */
    public static Duration ofNanos(long nanos) {
        // Splits into whole seconds and the remainder, e.g. 1500000000 gives 1 s and 500000000 ns.
        long secs = nanos / 1000000000L;

        int nos = (int) (nanos % 1000000000L);

        // Java's % keeps the dividend's sign, so a negative remainder is moved into range: -1 ns
        // becomes -1 s plus 999999999 ns.
        if (nos < 0) {
            nos += 1000000000L;
            secs -= 1;
        }

        return create(secs, nos);
    }

    private static Duration create(long seconds, int nanoAdjustment) {
        // The OR is zero only when both parts are zero.
        if ((seconds | nanoAdjustment) == 0) {
            return ZERO;
        }
        return new Duration(seconds, nanoAdjustment);
    }

    /**
     * Obtains a {@code Duration} from its text form.
     *
     * @param text the string to parse
     * @return a {@code Duration}, not null
     *
     * @throws DateTimeParseException if the text cannot be parsed
     */
    public static Duration parse(CharSequence text) {
        Duration ret = null;
        try {
            // Any failure from the builder, or from toString on the text, becomes a
            // DateTimeParseException with error index 0.
            ret = create(JxPeriodBuilder.fromString(text.toString()));
        } catch (Exception e) {
            throw new DateTimeParseException("Cannot parse a date from string", text, 0, e);
        }
        return ret;
    }

    public long toMillis() {
        // Months and years have no fixed length in milliseconds, so only periods built from days
        // and smaller units can be converted.
        if (period.getMonths() != 0 || period.getYears() != 0) {
            throw new ArithmeticException(
                "This duration is too big to be converted to milliseconds. Consider using max of days resolution");
        }
        {
            // Sums every field, e.g. 1 d 2 h 3 min 4 s 5 ms = 93784005 ms.
            long millis = period.getMilliseconds();
            millis += period.getSeconds() * MILLISECONDS_IN_SECOND;
            millis += period.getMinutes() * SECONDS_IN_MINUTE * MILLISECONDS_IN_SECOND;
            millis += period.getHours() * SECONDS_IN_HOUR * MILLISECONDS_IN_SECOND;
            millis += period.getDays() * HOURS_IN_DAY * SECONDS_IN_HOUR * MILLISECONDS_IN_SECOND;
            return millis;
        }
    }

    public long getSeconds() {
        // Truncates toward zero: 1999 ms gives 1.
        return toMillis() / MILLISECONDS_IN_SECOND;
    }

    public int getNano() {
        // Uses only the millisecond field of the period, e.g. 250 ms gives 250000000.
        return period.getMilliseconds() * NANOSECONDS_IN_MILLISECONDS;
    }

    public long toDays() {
        // Whole days only: 90000 s gives 1.
        return getSeconds() / SECONDS_IN_DAY;
    }

    public long toHours() {
        // Whole hours only: 5400 s gives 1.
        return getSeconds() / (SECONDS_IN_HOUR);
    }

    public long toMinutes() {
        return getSeconds() / SECONDS_IN_MINUTE;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 37 * hash + Objects.hashCode(this.period);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Duration other = (Duration) obj;
        return Objects.equals(this.period, other.period);
    }

    @Override
    public String toString() {
        return period.toString();
    }

    private static Duration create(long millis) {
        // Zero returns the shared ZERO instance.
        if (millis == 0) {
            return ZERO;
        }
        return new Duration(JxPeriodBuilder.fromMillis(millis));
    }

    private static Duration create(JxPeriod period) {
        return new Duration(period);
    }

    private Duration(JxPeriod period) {
        this.period = period;
    }

    private Duration(long seconds, int nanos) {
        this(JxPeriodBuilder.fromSeconds((int) seconds));
    }
}
