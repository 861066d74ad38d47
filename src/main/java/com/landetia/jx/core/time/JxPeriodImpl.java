/*
 * Stores the seven period fields unchanged and derives toMillis, equality and ISO-8601 text from
 * them. Equality and hashing compare field by field, so periods of equal length but different
 * fields differ. toString writes only non-zero fields and merges seconds and milliseconds into one
 * decimal seconds value that JxPeriodBuilder.fromString reads back.
 */
package com.landetia.jx.core.time;

/**
 * {@link JxPeriod} by its seven fields. GWT RPC sends it as its ISO-8601 text through
 * {@code JxPeriodImpl_CustomFieldSerializer}.
 */
public final class JxPeriodImpl implements JxPeriod {
    private final int years;
    private final int months;
    private final int days;
    private final int hours;
    private final int minutes;
    private final int seconds;
    private final int milliseconds;

    JxPeriodImpl(int years, int months, int days, int hours, int minutes, int seconds, int milliseconds) {
        this.years = years;
        this.months = months;
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.milliseconds = milliseconds;
    }

    @Override
    public int getYears() {
        return years;
    }

    @Override
    public int getMonths() {
        return months;
    }

    @Override
    public int getDays() {
        return days;
    }

    @Override
    public int getHours() {
        return hours;
    }

    @Override
    public int getMinutes() {
        return minutes;
    }

    @Override
    public int getSeconds() {
        return seconds;
    }

    @Override
    public int getMilliseconds() {
        return milliseconds;
    }

    @Override
    public long toMillis() {
        // Years and months throw IllegalStateException. The other fields are multiplied by long
        // constants, so the sum is computed in long.
        if (years != 0 || months != 0) {
            throw new IllegalStateException("A period with years or months has no fixed length: " + this);
        }
        return days * JxDateTimeImpl.MILLIS_PER_DAY + hours * JxDateTimeImpl.MILLIS_PER_HOUR
                + minutes * JxDateTimeImpl.MILLIS_PER_MINUTE + seconds * JxDateTimeImpl.MILLIS_PER_SECOND
                + milliseconds;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof JxPeriodImpl)) {
            return false;
        }
        JxPeriodImpl p = (JxPeriodImpl) o;
        // The comparison is field-wise, so P1D and PT24H are not equal even though their toMillis
        // values match.
        return years == p.years && months == p.months && days == p.days && hours == p.hours && minutes == p.minutes
                && seconds == p.seconds && milliseconds == p.milliseconds;
    }

    @Override
    public int hashCode() {
        return ((((((years * 31) + months) * 31 + days) * 31 + hours) * 31 + minutes) * 31 + seconds) * 31
                + milliseconds;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("P");
        if (years != 0) {
            sb.append(years).append('Y');
        }
        if (months != 0) {
            sb.append(months).append('M');
        }
        if (days != 0) {
            sb.append(days).append('D');
        }
        // sb.length() == 1 means every date field was zero, so an all-zero period still gets a
        // time section and becomes 'PT0S'.
        if (hours != 0 || minutes != 0 || seconds != 0 || milliseconds != 0 || sb.length() == 1) {
            sb.append('T');
            if (hours != 0) {
                sb.append(hours).append('H');
            }
            if (minutes != 0) {
                sb.append(minutes).append('M');
            }
            if (milliseconds != 0) {
                // Seconds and milliseconds are merged so one sign covers both: -1 s with -500 ms
                // gives '-1.500S', and 0 s with -5 ms gives '-0.005S'.
                long totalMillis = seconds * JxDateTimeImpl.MILLIS_PER_SECOND + milliseconds;
                sb.append(totalMillis < 0 ? "-" : "").append(Math.abs(totalMillis) / JxDateTimeImpl.MILLIS_PER_SECOND).append('.')
                        .append(JxDateTimeImpl.pad((int) (Math.abs(totalMillis) % JxDateTimeImpl.MILLIS_PER_SECOND), 3)).append('S');
            } else if (seconds != 0 || sb.charAt(sb.length() - 1) == 'T') {
                // Without milliseconds, seconds are written when non-zero, or when the time
                // section would otherwise end in a bare 'T'.
                sb.append(seconds).append('S');
            }
        }
        return sb.toString();
    }
}
