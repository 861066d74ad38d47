/*
 * Holds a single epoch-millisecond count and derives every calendar field from it on each call. It
 * splits the count into a day number and a time of day, then converts the day number with the
 * era-based civil-date routines daysFromCivil and civilFromDays. Fixed-length arithmetic adds
 * milliseconds directly, while month and year arithmetic goes through plusMonths, which rebuilds
 * the instant from clamped fields via toMillis. Comparison, equality and hashing use only the
 * millisecond count. The package-private constants, daysInMonth, toMillis and pad are shared with
 * the builders and JxPeriodImpl.
 */
package com.landetia.jx.core.time;

import java.util.Date;

/**
 * {@link JxDateTime} over epoch milliseconds; calendar fields in UTC (proleptic Gregorian).
 * GWT RPC sends it through {@code JxDateTimeImpl_CustomFieldSerializer}.
 */
public final class JxDateTimeImpl implements JxDateTime {
    static final long MILLIS_PER_SECOND = 1000L;
    static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    /**
     * This is the only state, and all calendar fields are derived from it; negative values are
     * instants before 1970.
     */
    private final long millis;

    JxDateTimeImpl(long millis) {
        this.millis = millis;
    }

    @Override
    public long getMillis() {
        return millis;
    }

    // Fields: [year, month 1-12, day 1-31, hour, minute, second, millisecond]
    private int[] fields() {
        // floorDiv and floorMod keep the time of day non-negative before the epoch: -1 ms gives
        // day -1 and 86399999 ms of day, that is 23:59:59.999.
        long days = Math.floorDiv(millis, MILLIS_PER_DAY);
        long msOfDay = Math.floorMod(millis, MILLIS_PER_DAY);
        int[] ymd = civilFromDays(days);
        return new int[] {ymd[0], ymd[1], ymd[2], (int) (msOfDay / MILLIS_PER_HOUR),
                (int) (msOfDay % MILLIS_PER_HOUR / MILLIS_PER_MINUTE),
                (int) (msOfDay % MILLIS_PER_MINUTE / MILLIS_PER_SECOND), (int) (msOfDay % MILLIS_PER_SECOND)};
    }

    /**
     * Days since 1970-01-01 of a date (month 1-12).
     */
    static long daysFromCivil(long year, int month, int day) {
        // Years are counted from March so the leap day falls at the end of the year. Trace for
        // 1970, 1, 1: y 1969, era 4, yoe 369, doy 306, doe 135080, and 4 * 146097 + 135080 -
        // 719468 = 0.
        long y = month <= 2 ? year - 1 : year;
        long era = Math.floorDiv(y, 400);
        long yoe = y - era * 400;
        long doy = (153 * (month + (month > 2 ? -3 : 9)) + 2) / 5 + day - 1;
        long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        return era * 146097 + doe - 719468;
    }

    /**
     * Inverse of daysFromCivil. Day 0 gives doe 135080, yoe 369, doy 306 and mp 10, so month 1,
     * day 1, year 369 + 1600 + 1 = 1970.
     */
    static int[] civilFromDays(long days) {
        long z = days + 719468;
        long era = Math.floorDiv(z, 146097);
        long doe = z - era * 146097;
        long yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365;
        long doy = doe - (365 * yoe + yoe / 4 - yoe / 100);
        long mp = (5 * doy + 2) / 153;
        int day = (int) (doy - (153 * mp + 2) / 5 + 1);
        int month = (int) (mp < 10 ? mp + 3 : mp - 9);
        long year = yoe + era * 400 + (month <= 2 ? 1 : 0);
        return new int[] {(int) year, month, day};
    }

    static int daysInMonth(int year, int month) {
        if (month == 2) {
            // This Gregorian leap rule also holds for year 0 and negative years, because Java's %
            // leaves 0 for exact multiples of any sign.
            boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
            return leap ? 29 : 28;
        }
        return month == 4 || month == 6 || month == 9 || month == 11 ? 30 : 31;
    }

    static long toMillis(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        return daysFromCivil(year, month, day) * MILLIS_PER_DAY + hour * MILLIS_PER_HOUR + minute * MILLIS_PER_MINUTE
                + second * MILLIS_PER_SECOND + millisecond;
    }

    @Override
    public int getYear() {
        return fields()[0];
    }

    @Override
    public JxDateTimeMonth getMonth() {
        return JxDateTimeMonth.fromNum(fields()[1]);
    }

    @Override
    public int getDay() {
        return fields()[2];
    }

    @Override
    public int getHour() {
        return fields()[3];
    }

    @Override
    public int getMinute() {
        return fields()[4];
    }

    @Override
    public int getSecond() {
        return fields()[5];
    }

    @Override
    public int getMillisecond() {
        return fields()[6];
    }

    @Override
    public JxDateTime truncateToSecond() {
        // floorDiv rounds toward the past even for negative millis: -1500 becomes -2000, not
        // -1000.
        return new JxDateTimeImpl(Math.floorDiv(millis, MILLIS_PER_SECOND) * MILLIS_PER_SECOND);
    }

    @Override
    public JxDateTime plus(long amount) {
        return new JxDateTimeImpl(millis + amount);
    }

    @Override
    public JxDateTime minus(long amount) {
        return new JxDateTimeImpl(millis - amount);
    }

    @Override
    public JxDateTime plus(JxPeriod period) {
        // Months are applied first, with day clamping, and then the fixed-length rest: Jan 31 plus
        // P1M1D goes to Feb 28, then to Mar 1 in a non-leap year.
        return plusMonths(period.getYears() * 12 + period.getMonths()).plus(dayTimeMillis(period));
    }

    @Override
    public JxDateTime minus(JxPeriod period) {
        return minusMonths(period.getYears() * 12 + period.getMonths()).minus(dayTimeMillis(period));
    }

    private static long dayTimeMillis(JxPeriod p) {
        return p.getDays() * MILLIS_PER_DAY + p.getHours() * MILLIS_PER_HOUR + p.getMinutes() * MILLIS_PER_MINUTE
                + p.getSeconds() * MILLIS_PER_SECOND + p.getMilliseconds();
    }

    @Override
    public JxDateTime plusSeconds(int seconds) {
        return plus(seconds * MILLIS_PER_SECOND);
    }

    @Override
    public JxDateTime minusSeconds(int seconds) {
        return minus(seconds * MILLIS_PER_SECOND);
    }

    @Override
    public JxDateTime plusMinutes(int minutes) {
        return plus(minutes * MILLIS_PER_MINUTE);
    }

    @Override
    public JxDateTime minusMinutes(int minutes) {
        return minus(minutes * MILLIS_PER_MINUTE);
    }

    @Override
    public JxDateTime plusHours(int hours) {
        return plus(hours * MILLIS_PER_HOUR);
    }

    @Override
    public JxDateTime minusHours(int hours) {
        return minus(hours * MILLIS_PER_HOUR);
    }

    @Override
    public JxDateTime plusDays(int days) {
        return plus(days * MILLIS_PER_DAY);
    }

    @Override
    public JxDateTime minusDays(int days) {
        return minus(days * MILLIS_PER_DAY);
    }

    /**
     * Adds calendar months; the day of month is clamped to the new month's length (Jan 31 + 1
     * month = Feb 28 or 29). The time of day is kept.
     */
    @Override
    public JxDateTime plusMonths(int months) {
        if (months == 0) {
            return this;
        }
        int[] f = fields();
        // This is a linear month count from year 0, so carries across years come from floorDiv and
        // floorMod: December plus 1 gives index year * 12 + 12, which is January of the next year.
        long monthIndex = (long) f[0] * 12 + (f[1] - 1) + months;
        int year = (int) Math.floorDiv(monthIndex, 12);
        int month = (int) Math.floorMod(monthIndex, 12) + 1;
        // Clamping keeps the result inside the target month instead of spilling into the next one.
        int day = Math.min(f[2], daysInMonth(year, month));
        return new JxDateTimeImpl(toMillis(year, month, day, f[3], f[4], f[5], f[6]));
    }

    @Override
    public JxDateTime minusMonths(int months) {
        return plusMonths(-months);
    }

    @Override
    public JxDateTime plusYears(int years) {
        return plusMonths(years * 12);
    }

    @Override
    public JxDateTime minusYears(int years) {
        return plusMonths(-years * 12);
    }

    @Override
    public boolean isBefore(JxDateTime other) {
        return millis < other.getMillis();
    }

    @Override
    public boolean isAfter(JxDateTime other) {
        return millis > other.getMillis();
    }

    @Override
    public boolean isBeforeOrEqual(JxDateTime other) {
        return millis <= other.getMillis();
    }

    @Override
    public boolean isAfterOrEqual(JxDateTime other) {
        return millis >= other.getMillis();
    }

    @Override
    public JxPeriod toPeriod() {
        int[] f = fields();
        return new JxPeriodImpl(f[0], f[1], f[2], f[3], f[4], f[5], f[6]);
    }

    @Override
    public Date toDate() {
        return new Date(millis);
    }

    @Override
    public int compareTo(JxDateTime other) {
        return Long.compare(millis, other.getMillis());
    }

    @Override
    public boolean equals(Object o) {
        // Accepts any JxDateTime implementation with the same millisecond count, which matches
        // compareTo.
        return o instanceof JxDateTime && ((JxDateTime) o).getMillis() == millis;
    }

    @Override
    public int hashCode() {
        // Uses the same mixing as Long.hashCode, so equal millis give equal hashes.
        return (int) (millis ^ (millis >>> 32));
    }

    @Override
    public String toString() {
        int[] f = fields();
        // The output is always UTC with milliseconds and 'Z'; years wider than four digits are
        // written in full.
        return pad(f[0], 4) + "-" + pad(f[1], 2) + "-" + pad(f[2], 2) + "T" + pad(f[3], 2) + ":" + pad(f[4], 2) + ":"
                + pad(f[5], 2) + "." + pad(f[6], 3) + "Z";
    }

    static String pad(int value, int width) {
        String s = String.valueOf(Math.abs(value));
        while (s.length() < width) {
            s = "0" + s;
        }
        // Zero-pads the magnitude, then restores the sign: pad(-5, 4) gives '-0005' and pad(7, 3)
        // gives '007'.
        return value < 0 ? "-" + s : s;
    }
}
