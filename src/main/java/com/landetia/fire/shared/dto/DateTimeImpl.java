/*
 * Implements DateTime by wrapping a JxDateTime plus a future-time flag and delegating arithmetic,
 * comparison and conversion to the wrapped value. No method assigns the fields after construction,
 * so each shift builds a new DateTimeImpl. isAfterOrEqual, isBefore and isBeforeOrEqual accept
 * only other DateTimeImpl instances. isAfter and compareTo work through epoch millis and accept
 * any DateTime.
 */
package com.landetia.fire.shared.dto;

import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.jx.core.time.JxPeriod;
import com.landetia.platform.core.shared.util.ValidatorUtils;

import java.util.Date;

public class DateTimeImpl implements DateTime {

    /**
     * Assigned only by the constructors.
     */
    private JxDateTime jxDateTime;

    /**
     * Stays false unless the two-argument constructor is used. plusSeconds and plusMillis, and
     * therefore plusMinutes, copy it into their result.
     */
    private boolean isFutureTime;

    /**
     * Leaves both fields at their defaults, null and false; being private, it can be called only
     * from inside this class or by reflection.
     */
    private DateTimeImpl() {
    }

    public DateTimeImpl(JxDateTime jxDateTime) {
        this.jxDateTime = jxDateTime;
        ValidatorUtils.validateNotNull(jxDateTime, "Can not construct DateTimeImpl from null JxDateTime");
    }

    public DateTimeImpl(JxDateTime jxDateTime, boolean isFutureTime) {
        // Runs the one-argument constructor first, so the null validation happens before the flag
        // is set.
        this(jxDateTime);
        this.isFutureTime = isFutureTime;
    }

    @Override
    public boolean isAfterOrEqual(DateTime dateTime) {
        // Null and other DateTime implementations are rejected with IllegalArgumentException
        // because the comparison needs the wrapped JxDateTime, which is reachable only through the
        // cast below.
        if (dateTime == null) {
            throw new IllegalArgumentException("Can not compare to null DateTime");
        }
        if (!(dateTime instanceof DateTimeImpl)) {
            throw new IllegalArgumentException("Can not compare DateTimeImpl and " + dateTime.getClass());
        }

        return getJxDateTime().isAfterOrEqual(((DateTimeImpl)dateTime).getJxDateTime());
    }

    @Override
    public long getMillis() {
        return getJxDateTime().getMillis();
    }

    @Override
    public DateTime plusSeconds(int seconds) {
        return new DateTimeImpl(getJxDateTime().plusSeconds(seconds), isFutureTime);
    }

    @Override
    public boolean isBefore(DateTime dateTime) {
        if (dateTime == null) {
            throw new IllegalArgumentException("Can not compare to null DateTime");
        }
        if (!(dateTime instanceof DateTimeImpl)) {
            throw new IllegalArgumentException("Can not compare DateTimeImpl and " + dateTime.getClass());
        }

        return getJxDateTime().isBefore(((DateTimeImpl)dateTime).getJxDateTime());
    }

    @Override
    public DateTime plusMillis(long millis) {
        return new DateTimeImpl(getJxDateTime().plus(millis), isFutureTime);
    }

    @Override
    public JxPeriod toPeriod() {
        return getJxDateTime().toPeriod();
    }

    @Override
    public Date toDate() {
        return getJxDateTime().toDate();
    }

    @Override
    public DateTime minusMinutes(int minutes) {
        return new DateTimeImpl(getJxDateTime().minusMinutes(minutes));
    }

    @Override
    public DateTime minusMillis(long millis) {
        return new DateTimeImpl(getJxDateTime().minus(millis));
    }

    @Override
    public boolean isBeforeOrEqual(DateTime dateTime) {
        if (dateTime == null) {
            throw new IllegalArgumentException("Can not compare to null DateTime");
        }
        if (!(dateTime instanceof DateTimeImpl)) {
            throw new IllegalArgumentException("Can not compare DateTimeImpl and " + dateTime.getClass());
        }

        return getJxDateTime().isBeforeOrEqual(((DateTimeImpl)dateTime).getJxDateTime());
    }

    @Override
    public DateTime plusMinutes(int timeRangeMinutes) {
        // The 60L literal makes the product a long, so large minute counts do not overflow int.
        // For example, 90 minutes becomes 90*60*1000 = 5,400,000 ms before going to plusMillis,
        // which also keeps the flag.
        return plusMillis(timeRangeMinutes*60L*1000);
    }

    @Override
    public boolean isAfter(DateTime right) {
        // Rebuilds a JxDateTime from the other value's epoch millis, so any DateTime
        // implementation is accepted here, unlike the DateTimeImpl-only checks in the other
        // comparisons.
        return getJxDateTime().isAfter(JxDateTimeBuilder.fromMillis(right.getMillis()));
    }

    @Override
    public DateTime minusDays(int days) {
        return new DateTimeImpl(getJxDateTime().minusDays(days));
    }

    @Override
    public boolean isFutureTime() {
        return isFutureTime;
    }

    @Override
    public DateTime plusHours(int hours) {
        return new DateTimeImpl(getJxDateTime().plusHours(hours));
    }

    @Override
    public DateTime minusSeconds(int seconds) {
        return new DateTimeImpl(getJxDateTime().minusSeconds(seconds));
    }

    @Override
    public DateTime minusHours(int hours) {
        return new DateTimeImpl(getJxDateTime().minusHours(hours));
    }

    /**
     * Package-private accessor the comparisons use to reach another instance's wrapped value after
     * the cast.
     */
    JxDateTime getJxDateTime() {
        return jxDateTime;
    }

    @Override
    public int compareTo(DateTime that) {
        // Compares millis with > and < rather than subtracting, which could overflow a long and
        // flip the sign. For example, 1000 against 2000 gives -1. The flag plays no part in this
        // ordering, though equals checks it.
        if (this.getMillis() > that.getMillis()) {
            return 1;
        }
        if (this.getMillis() < that.getMillis()) {
            return -1;
        }
        return 0;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DateTimeImpl dateTime = (DateTimeImpl) o;

        // Two instances at the same JxDateTime but with different flags are unequal.
        if (isFutureTime != dateTime.isFutureTime) {
            return false;
        }
        if (!jxDateTime.equals(dateTime.jxDateTime)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = jxDateTime.hashCode();
        // Mixes the flag in as 1 or 0, so hashCode agrees with equals, which compares both fields.
        result = 31 * result + (isFutureTime ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only the instant; the flag does not appear.
        return getJxDateTime().toString();
    }
}
