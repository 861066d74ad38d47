package com.landetia.platform.gwt.emul.java.time;

import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.gwt.emul.java.time.format.DateTimeParseException;

import java.io.Serializable;
import java.util.Objects;

/**
 * An instantaneous point on the time-line.
 * <p>
 * This class models a single instantaneous point on the time-line. This might be
 * used to record event time-stamps in the application.
 * <p>
 * The instant is stored with millisecond precision, measured from the epoch of
 * {@code 1970-01-01T00:00:00Z}. Only instants at or after the epoch are supported.
 * <p>
 * When performing calculations on instants, it is possible to use the {@code Instant}
 * class in conjunction with {@link Duration}.
 * <p>
 * This class does not store or represent a date or time-of-day.
 * Instants are simply a point on the time-line used to represent moments.
 *
 * <h3>Specification for implementors</h3>
 * This class is immutable and thread-safe.
 */
public final class Instant implements Serializable, Comparable<Instant> {

    /**
     * Serialization version.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Instants before the epoch are rejected by create.
     */
    private static final long MIN_MILLIS = 0L;
    private static final long MAX_MILLIS = Long.MAX_VALUE;

    /**
     * Delimiters of the zone part of a parsed text, checked in this order.
     * Only UTC zones are accepted, e.g.:
     *
     * <pre><code>
     *     2018-08-04T18:04:46.123Z
     *     2018-08-04T18:04:46.123+00:00
     * </code></pre>
     */
    static final String[] ZONE_DELIMITERS = { "Z", "+", "-" };

    /**
     * Constant for the 1970-01-01T00:00:00Z epoch instant.
     */
    public static final Instant EPOCH = new Instant(JxDateTimeBuilder.fromMillis(0));
    /**
     * The minimum supported {@code Instant}, '1970-01-01T00:00:00Z'.
     * This could be used by an application as a "far past" instant.
     * <p>
     * This Mock implementation contains the epoch, not Integer minimum value!!
     */
    public static final Instant MIN = new Instant(JxDateTimeBuilder.fromMillis(MIN_MILLIS));
    /**
     * The maximum supported {@code Instant}, 9223372036854775807.
     * This could be used by an application as a "far future" instant.
     */
    public static final Instant MAX = new Instant(JxDateTimeBuilder.fromMillis(MAX_MILLIS));
    private final JxDateTime dateTime;

    /**
     * Obtains the current instant.
     *
     * @return the current instant, not null
     */
    public static Instant now() {
        // Read from JxDateTimeBuilder at call time, so two calls may differ.
        return new Instant(JxDateTimeBuilder.fromNow());
    }

    /**
     * Obtains an instance of {@code Instant} using milliseconds from the epoch of 1970-01-01T00:00:00Z.
     *
     * @param epochMilli the number of milliseconds from 1970-01-01T00:00:00Z
     * @return an instant, not null
     */
    public static Instant ofEpochMilli(long epochMilli) {
        return create(epochMilli);
    }

    /**
     * Obtains an instance of {@code Instant} using seconds from the epoch of 1970-01-01T00:00:00Z.
     *
     * @param epochSecond the number of seconds from 1970-01-01T00:00:00Z
     * @return an instant, not null
     */
    public static Instant ofEpochSecond(long epochSecond) {
        // Seconds to milliseconds, e.g. 2 becomes 2000.
        return create(epochSecond * Duration.MILLISECONDS_IN_SECOND);
    }

    public static Instant parse(CharSequence text) {
        // The zone is checked before parsing, so non-UTC text fails with DateTimeParseException
        // before the builder sees it.
        if (!verifyUTCTimeZoneOrNone(text)) {
            throw new DateTimeParseException("The timezone was not supported: ", text, 0);
        }
        Instant ret = null;
        try {
            // Builder errors are wrapped with error index 0; results before the epoch fail in
            // create and are wrapped the same way.
            ret = Instant.create(JxDateTimeBuilder.fromString(text.toString()).getMillis());
        } catch (Exception e) {
            throw new DateTimeParseException("Cannot parse an Instant from string", text, 0, e);
        }
        return ret;
    }

    /**
     * Returns true only for text carrying a UTC marker, taken from the first delimiter in
     * ZONE_DELIMITERS that appears.
     */
    private static boolean verifyUTCTimeZoneOrNone(CharSequence text) {
        final String str = text.toString();
        for (String delimiter : ZONE_DELIMITERS) {
            int pos = str.lastIndexOf(delimiter);
            // A delimiter found only at the first character does not count.
            if (pos > 0) {
                String zoneId = str.substring(pos + delimiter.length());
                // The first delimiter found decides: a "Z" passes whatever follows it, while "+"
                // or "-" pass only when followed by exactly "00:00", so "+01:00" and "+0000" fail.
                return "Z".equals(delimiter) || "00:00".equals(zoneId);
            }
        }
        return false;
    }

    //-----------------------------------------------------------------------
    /**
     * Checks if this instant is after the specified instant.
     * <p>
     * The comparison is based on the time-line position of the instants.
     *
     * @param otherInstant the other instant to compare to, not null
     * @return true if this instant is after the specified instant
     */
    public boolean isAfter(Instant otherInstant) {
        // otherInstant must not be null; its field is read directly.
        return dateTime.isAfter(otherInstant.dateTime);
    }

    /**
     * Checks if this instant is before the specified instant.
     * <p>
     * The comparison is based on the time-line position of the instants.
     *
     * @param otherInstant the other instant to compare to, not null
     * @return true if this instant is before the specified instant
     */
    public boolean isBefore(Instant otherInstant) {
        return dateTime.isBefore(otherInstant.dateTime);
    }

    //-----------------------------------------------------------------------
    /**
     * Returns a copy of this {@code Instant} with the specified duration in milliseconds subtracted.
     *
     * @param millisToSubtract the millis to subtract, positive or negative
     * @return an {@code Instant} based on this time with the specified milliseconds subtracted
     */
    public Instant minusMillis(long millisToSubtract) {
        // A result before the epoch throws DateTimeException from create.
        return create(this.dateTime.minus(millisToSubtract).getMillis());
    }

    /**
     * Returns a copy of this {@code Instant} with the specified duration in milliseconds added.
     *
     * @param millisToAdd the millis to add, positive or negative
     * @return an {@code Instant} based on this time with the specified milliseconds added
     */
    public Instant plusMillis(long millisToAdd) {
        // Negative millisToAdd that reach before the epoch throw DateTimeException.
        return create(this.dateTime.plus(millisToAdd).getMillis());
    }

    /**
     * Returns a copy of this {@code Instant} with the specified duration in seconds added.
     *
     * @param secondsToAdd the seconds to add, positive or negative, within the range of integers
     * @return an {@code Instant} based on this time with the specified seconds added
     */
    public Instant plusSeconds(long secondsToAdd) {

        // The int cast below needs this range, e.g. 3000000000 is rejected here and not silently
        // truncated.
        if (secondsToAdd > Integer.MAX_VALUE || secondsToAdd < Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Can only handle seconds in the range of integers");
        }
        return create(this.dateTime.plusSeconds((int) secondsToAdd).getMillis());
    }

    public Instant minusSeconds(long secondsToSubtract) {
        // Same int range as plusSeconds, for the same cast.
        if (secondsToSubtract > Integer.MAX_VALUE || secondsToSubtract < Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Can only handle seconds in the range of integers");
        }
        return create(this.dateTime.minusSeconds((int) secondsToSubtract).getMillis());
    }

    //-----------------------------------------------------------------------
    private static Instant create(long millis) {
        // Zero returns the shared EPOCH; it is checked first, before the range test.
        if (millis == 0) {
            return EPOCH;
        }
        // Negative millis throw DateTimeException, since only instants at or after the epoch are
        // supported.
        if (millis < MIN_MILLIS || millis > MAX_MILLIS) {
            throw new DateTimeException("Instant exceeds minimum or maximum instant");
        }
        return new Instant(JxDateTimeBuilder.fromMillis(millis));
    }

    /**
     * Gets the number of milliseconds from the Java epoch of 1970-01-01T00:00:00Z.
     *
     * @return the number of milliseconds from the epoch of 1970-01-01T00:00:00Z
     */
    public long toEpochMilli() {
        return dateTime.getMillis();
    }

    /**
     * Gets the number of seconds from the Java epoch of 1970-01-01T00:00:00Z.
     *
     * @return the number of seconds from the epoch of 1970-01-01T00:00:00Z
     */
    public long getEpochSecond() {
        // Truncates sub-second millis: 1999 gives 1.
        return dateTime.getMillis() / Duration.MILLISECONDS_IN_SECOND;
    }

    //-----------------------------------------------------------------------
    @Override
    public int hashCode() {
        int hash = 3;
        // Based on dateTime alone, matching equals.
        hash = 23 * hash + Objects.hashCode(this.dateTime);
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
        final Instant other = (Instant) obj;
        return Objects.equals(this.dateTime, other.dateTime);
    }

    @Override
    public String toString() {
        return dateTime.toString();
    }

    @Override
    public int compareTo(Instant other) {
        // Instants neither before nor after each other compare as 0.
        if (this.isBefore(other)) {
            return -1;
        } else if (this.isAfter(other)) {
            return 1;
        }
        return 0;
    }

    private Instant(JxDateTime dateTime) {
        this.dateTime = dateTime;
    }
}
