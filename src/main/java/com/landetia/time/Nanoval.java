package com.landetia.time;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.Date;

/**
 * Helper time thingy for use with unsigned longs that are
 * time values in nanoseconds since epoch.  This allows for nanosecond
 * resolution times without the use of signed {@code long}s or
 * {@code double}s.
 */
public final class Nanoval
{
    /** Number of nanoseconds in one second. */
    public final static long NANOS_PER_SEC = 1_000_000_000L;

    /** Number of nanoseconds in one millisecond. */
    public final static long NANOS_PER_MILLI = 1_000_000L;

    /**
     * Minimum number of seconds based on epoch of Jan, 1 1970 that can be
     * held in a {@code unsigned long} number of 1 billionths ({@code 1e-9}).
     */
    public final static long MIN_SECS = 0L;

    /**
     * Maximum number of seconds based on epoch of Jan, 1 1970 that can be
     * held in a {@code unsigned long} number of 1 billionths ({@code 1e-9}).
     */
    public final static long MAX_SECS =
        Long.divideUnsigned( -1L, NANOS_PER_SEC );

    /**
     * Minimum number of milliseconds based on epoch of Jan, 1 1970 that can be
     * held in a nanoval.
     */
    public final static long MIN_MILLIS = 0L;

    /**
     * Maximum number of milliseconds based on epoch of Jan, 1 1970 that can be
     * held in a nanoval.
     */
    public final static long MAX_MILLIS =
        Long.divideUnsigned( -1L, NANOS_PER_MILLI );

    /** The minimum {@link Instant} that this class supports: 1970-01-01T00:00:00Z */
    public final static Instant MIN_INSTANT;

    /** The maximum {@link Instant} that this class supports. */
    public final static Instant MAX_INSTANT;

    /** For printing times with the local time zone. */
    private final static DateTimeFormatter LOCAL_FORMAT;

    /** For parsing times with offsets. */
    private final static DateTimeFormatter LOCAL_PARSE;

    /** For printing times in UTC (a.k.a., GMT). */
    private final static DateTimeFormatter UTC_FORMAT;

    /** For printing times in the TLP format. */
    final static DateTimeFormatter TLP_FORMAT;

    /**
     * The system default zone is read once when the class loads; later changes to the default do
     * not affect the local and TLP formatters.
     */
    static
    {
        final ZoneId def = ZoneId.systemDefault();
        final ZoneId utc = ZoneId.of( "UTC" );
        // Unquoted Z prints and parses a numeric offset such as +0000, so parsed text carries its
        // own offset for Instant.from to use.
        String pattern = "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSSSSSSSSZ";
        LOCAL_PARSE = DateTimeFormatter.ofPattern( pattern );
        LOCAL_FORMAT = LOCAL_PARSE.withZone( def );
        // Here Z is a quoted literal; the instant's zone comes from withZone(utc) both when
        // formatting and when parsing.
        pattern = "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSSSSSSSS'Z'";
        UTC_FORMAT = DateTimeFormatter.ofPattern( pattern ).withZone( utc );
        // The TLP pattern has no offset, so its text is read and written in the system default
        // zone.
        pattern = "yyyy'-'MM'-'dd' 'HH':'mm':'ss'.'SSSSSSSSS";
        TLP_FORMAT = DateTimeFormatter.ofPattern( pattern ).withZone( def );
        MIN_INSTANT = Instant.ofEpochSecond( 0L, 0L );
        // The largest unsigned value, 18,446,744,073,709,551,615 ns, splits into 18,446,744,073
        // seconds and 709,551,615 nanoseconds.
        MAX_INSTANT = Instant.ofEpochSecond( Long.divideUnsigned( -1L,
            NANOS_PER_SEC ), Long.remainderUnsigned( -1L, NANOS_PER_SEC ) );
    }

    /** Can not instantiate. */
    private Nanoval()
    {
        // Can not do
    }

    /**
     * Converts the given nanoval to a millisecond time value, with optional
     * rounding.
     *
     * @param nanoval The nanoval value to be converted.
     * @param round If {@code true}, the result is rounded to the nearest
     * millisecond. Otherwise the result is truncated.
     * @return The millisecond time value that represents the given nanoval,
     * thus introducing a potentially high loss of precision.
     */
    public final static long toMillis( long nanoval, boolean round )
    {
        // Unsigned division treats values with the top bit set as large positive times. For
        // example, 1,500,000 ns gives 1 ms truncated and 2 ms rounded, since halfway rounds up.
        long millis = Long.divideUnsigned( nanoval, NANOS_PER_MILLI );
        if ( round && Long.remainderUnsigned( nanoval, NANOS_PER_MILLI )
            >= NANOS_PER_MILLI / 2 )
            millis += 1;
        return millis;
    }

    /**
     * Converts the given milliseconds value to a nanoval value.
     *
     * @param millis The millisecond value to be converted to a nanoval.
     * @return The converted nanoval value.
     * @throws IllegalArgumentException If the millis value is negative or too
     * large to fit into a nanoval.
     */
    public final static long fromMillis( long millis )
        throws IllegalArgumentException
    {
        // Times before 1970 have no nanoval, so negative millis are rejected rather than wrapped.
        if ( millis < 0L )
            throw new IllegalArgumentException( "Negative millisecond " +
                "values can not be converted to nanoval times" );
        // MAX_MILLIS is 18,446,744,073,709, the largest count whose nanosecond value still fits in
        // 64 unsigned bits.
        if ( millis > Nanoval.MAX_MILLIS )
            throw new IllegalArgumentException(
                "Millisecond time stamp was too large to store in a nanoval" );
        // For millis above about 9.2e12 the product exceeds Long.MAX_VALUE and turns negative as a
        // signed long; its bits are still the exact unsigned result.
        return millis * NANOS_PER_MILLI;
    }

    /**
     * Converts the given unsigned long nanosecond time value to a java.util.Date
     * instance.
     * <pre>WARNING:  This method treats all {@code long} values are if they are
     * unsigned {@code long} values.  As in, {@code (((long)1) << 63)} is
     * treated as a large positive value instead of a negative one.</pre>
     *
     * @param nanoval The nanoval value to be converted.
     * @param round If {@code true}, the result is rounded to the nearest
     * millisecond. Otherwise the result is truncated.
     * @return The date value that represents the given nanoval, thus
     * introducing a potentially high loss of precision.
     */
    public final static Date toDate( long nanoval, boolean round )
    {
        // toMillis never exceeds 18,446,744,073,710, so the value passed to Date is always
        // positive.
        long millis = toMillis( nanoval, round );
        return new Date( millis );
    }

    /**
     * Converts the given Java Date instance to a nanoval.  The nanoval will
     * have millisecond resolution.
     *
     * @param date The date to be converted to a nanoval.
     * @return The converted nanoval value.
     * @throws IllegalArgumentException If the converted number of milliseconds
     * is too large or too small to encode as a nanosecond value.
     */
    public final static long fromDate( Date date )
        throws IllegalArgumentException
    {
        // A null date throws NullPointerException here; dates before 1970 are rejected by
        // fromMillis.
        long millis = date.getTime();
        return fromMillis( millis );
    }

    /**
     * Returns the stored {@code tv_secs} component of a {@code struct timespec}
     * (a.k.a., {@code time_t}).  The maximum possible value is
     * {@link #MAX_SECS}.
     *
     * @param nanoval The value to be decoded.
     * @return The stored {@code tv_secs} component of a {@code struct timespec}
     * (a.k.a., {@code time_t}) value.
     */
    public final static long getTimeSecs( long nanoval )
    {
        return Long.divideUnsigned( nanoval, NANOS_PER_SEC );
    }

    /**
     * Returns the stored {@code tv_nsecs} component of a {@code struct
     * timespec}.  The minimum value is 0 and the maximum value is {@code 10^9 -
     * 1}.
     *
     * @param nanoval The value to be decoded.
     * @return The stored {@code tv_nsecs} component of a {@code struct
     * timespec}.
     */
    public final static int getNanoOfSec( long nanoval )
    {
        // The remainder is below 1,000,000,000, so it fits in an int.
        return (int)Long.remainderUnsigned( nanoval, NANOS_PER_SEC );
    }

    /**
     * Decodes the given nanoval into an Instant value.
     *
     * @param nanoval The time value in time_t/nanosecond format as an unsigned
     * 64 bit value.
     * @return The decoded Instant value.
     */
    public static Instant toInstant( long nanoval )
    {
        long nanos = getNanoOfSec( nanoval );
        long time_t = getTimeSecs( nanoval );
        // Seconds never exceed 18,446,744,073, well within the Instant range, so this call does
        // not throw.
        return Instant.ofEpochSecond( time_t, nanos );
    }

    /**
     * Encodes the given Instant into a nanoval value.
     *
     * @param instant The Instant where the interesting contents for the nanoval
     * are.
     * @return An encoded nanoval based on the Instant's nanosecond-based data.
     * @throws IllegalArgumentException When the input instant is outside of the
     *  range of supported Instants (i.e., not between {@link #MIN_INSTANT}
     *  and {@link #MAX_INSTANT}).
     */
    public static long fromInstant( Instant instant )
        throws IllegalArgumentException
    {
        long secs = instant.getEpochSecond();
        int nanoOfSec = instant.getNano();
        // The seconds and nanoseconds together must fit into an unsigned
        // 64-bit count of nanoseconds since 1970.
        if ( secs < 0L || secs > MAX_SECS || (secs == MAX_SECS
            && nanoOfSec > Long.remainderUnsigned(-1L, NANOS_PER_SEC)) )
            throw new IllegalArgumentException( "Instant contained time stamp ("
                + instant + ") that can not be held in a nanoval" );
        // As in fromMillis, values past Long.MAX_VALUE wrap to negative signed longs holding the
        // exact unsigned bits; MAX_INSTANT encodes to -1.
        return secs * NANOS_PER_SEC + nanoOfSec;
    }

    /**
     * Returns the current time as a nanoval.  The current time is taken as the
     * difference between UTC and January 01, 1970 (a.k.a., Unix epoch) with a
     * millisecond-level precision.
     *
     * @return The current time as a nanoval.
     */
    public static long nowMillis()
    {
        // A system clock set before 1970 makes fromMillis throw.
        final long now = System.currentTimeMillis();
        return fromMillis( now );
    }

    /**
     * Returns the current time as a nanoval.  The current time is taken as the
     * difference between UTC and January 01, 1970 (a.k.a., Unix epoch) with
     * the precision of {@link Instant#now()}.
     *
     * @return The current time as a nanoval.
     */
    public static long nowInstant()
    {
        final Instant now = Instant.now();
        // The resolution depends on the clock behind Instant.now; a clock before 1970 makes
        // fromInstant throw.
        return fromInstant( now );
    }

    /**
     * Parses the given string according to the LOCAL_PARSE format
     * ({@code yyyy-MM-ddTHH:mm:ss.SSSSSSSSSZ}) and returns the parsed
     * version of the content.
     *
     * @param timeStr The string to be parsed.
     * @return The defined Instant.
     */
    public static Instant parseLocal( String timeStr )
    {
        // A string that does not match throws DateTimeParseException; the parsed offset lets
        // Instant.from resolve the time.
        final TemporalAccessor ta = LOCAL_PARSE.parse( timeStr );
        return Instant.from( ta );
    }

    /**
     * Formats the given Instant value with {@link Nanoval#LOCAL_FORMAT}.
     *
     * @param instant The Instant to be formatted in the local time zone.
     * @return The formatted time stamp string.
     */
    public static String formatLocal( Instant instant )
    {
        // The output uses the zone captured when the class loaded.
        return LOCAL_FORMAT.format( instant );
    }

    /**
     * Formats the given nanoval with {@link Nanoval#LOCAL_FORMAT}.
     *
     * @param nanoval The nanoval to be formatted in the local time zone.
     * @return The formatted time stamp string.
     */
    public static String formatLocal( long nanoval )
    {
        final Instant instant = toInstant( nanoval );
        return formatLocal( instant );
    }

    /**
     * Parses the given string according to the UTC_FORMAT
     * ({@code yyyy-MM-ddTHH:mm:ss.SSSSSSSSSZ} with a literal {@code Z}) and
     * returns the parsed version of the content.
     *
     * @param timeStr The string to be parsed.
     * @return The defined Instant.
     */
    public static Instant parseUtc( String timeStr )
        throws IllegalArgumentException
    {
        final TemporalAccessor ta = UTC_FORMAT.parse( timeStr );
        return Instant.from( ta );
    }

    /**
     * Formats the given Instant value with {@link Nanoval#UTC_FORMAT}.
     *
     * @param instant The Instant to be formatted in Universal Time
     * Coordinates.
     * @return The formatted time stamp string.
     */
    public static String formatUtc( Instant instant )
    {
        return UTC_FORMAT.format( instant );
    }

    /**
     * Formats the given nanoval with {@link Nanoval#UTC_FORMAT}.
     *
     * @param nanoval The nanoval to be formatted in Universal Time
     * Coordinates.
     * @return The formatted time stamp string.
     */
    public static String formatUtc( long nanoval )
    {
        // The nanoval is read as unsigned, so every value formats as a time from 1970 onward.
        final Instant ival = toInstant( nanoval );
        return formatUtc( ival );
    }

    /**
     * Parses the given string according to the TLP_FORMAT
     * ({@code yyyy-MM-dd HH:mm:ss.SSSSSSSSS} in the local time zone) and
     * returns the parsed version of the content.
     *
     * @param timeStr The string to be parsed.
     * @return The defined Instant.
     */
    public static Instant parseTlp( String timeStr )
        throws IllegalArgumentException
    {
        // Instant.from resolves the local time through the formatter's default zone.
        final TemporalAccessor ta = TLP_FORMAT.parse( timeStr );
        return Instant.from( ta );
    }

    /**
     * Formats the given Instant with {@link Nanoval#TLP_FORMAT}.
     *
     * @param instant The Instant to be formatted in the local time zone.
     * @return The formatted time stamp string.
     */
    public static String formatTlp( Instant instant )
    {
        return TLP_FORMAT.format( instant );
    }

    /**
     * Formats the given nanoval with {@link Nanoval#TLP_FORMAT}.
     *
     * @param nanoval The nanoval to be formatted in the local time zone.
     * @return The formatted time stamp string.
     */
    public static String formatTlp( long nanoval )
    {
        final Instant ival = toInstant( nanoval );
        return formatTlp( ival );
    }

    /**
     * Main diagnostic method for displaying Instants and number using various
     * format.  All arguments are either unsigned 64-bit integers, unsigned
     * 64-bit hex strings prefixed with "0x", or a {@link #TLP_FORMAT} string.
     *
     * @param args A collection of integer/hex/string time stamps to parse and
     * display in various ways.
     */
    public static void main( String[] args )
    {
        // The defaults exercise the three accepted input forms: decimal, TLP text and hexadecimal,
        // the last being the largest nanoval.
        String[] ta = new String[] { "0",
                                     "2018-11-03 10:15:00.987654321",
                                     "0xffffffffffffffff" };
        if ( args.length > 0 )
            ta = args;

        for ( int i = 0; i < ta.length; ++i )
        {
            if ( i > 0 )
                System.out.println();

            final String tstamp = ta[i];
            System.out.println( "IN:  " + tstamp );
            Instant instant;
            // Long.parseUnsignedLong accepts the full 64-bit range, so values with the top bit set
            // are not rejected.
            if ( tstamp.startsWith( "0x" ) )
            {
                final String val = tstamp.substring( 2 );
                instant = toInstant( Long.parseUnsignedLong(val, 16) );
            }
            else
            {
                // Decimal parsing is tried first; any failure falls back to TLP parsing, whose own
                // exception is not caught.
                try { instant=toInstant(Long.parseUnsignedLong(tstamp,10)); }
                catch( Throwable ignore ) { instant = parseTlp( tstamp ); }
            }
            final String tlp = formatTlp( instant );
            final String utc = formatUtc( instant );
            final String local = formatLocal( instant );
            System.out.println( "TLP: " + tlp );
            System.out.println( "UTC: " + utc );
            System.out.println( "LOC: " + local );
            System.out.println( "INS: " + instant );
            // Converting back checks the round trip; a TLP time before 1970 makes fromInstant
            // throw here.
            final long nanoval = fromInstant( instant );
            System.out.println("NUM: "+Long.toUnsignedString(nanoval)+" 0x" +
                Long.toUnsignedString( nanoval, 16 ) );
        }
    }
}
