/*
 * Contract for an instant in time that can be compared with others and shifted by millis, seconds,
 * minutes, hours or days. It converts to millis, a JxPeriod or a java.util.Date. Each shift
 * returns a DateTime, and an isFutureTime flag is reported alongside the instant.
 */
package com.landetia.fire.shared.dto;

import com.landetia.jx.core.time.JxPeriod;

import java.io.Serializable;
import java.util.Date;

public interface DateTime extends Serializable, Comparable<DateTime> {

    boolean isAfterOrEqual(DateTime other);

    boolean isAfter(DateTime right);

    boolean isBeforeOrEqual(DateTime other);

    boolean isBefore(DateTime other);

    long getMillis();

    JxPeriod toPeriod();

    Date toDate();

    DateTime plusMillis(long millis);

    DateTime minusMillis(long millis);

    DateTime plusSeconds(int seconds);

    DateTime minusSeconds(int seconds);

    DateTime plusMinutes(int timeRangeMinutes);

    DateTime minusMinutes(int minutes);

    DateTime plusHours(int hours);

    DateTime minusHours(int minusHours);

    DateTime minusDays(int days);

    boolean isFutureTime();
}
