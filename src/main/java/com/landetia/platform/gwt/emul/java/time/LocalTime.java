/*
 * Keeps a time of day as one count of milliseconds since midnight. Of checks the fields and packs
 * them into that count, parse splits ISO text and hands the numbers to of, and the getters unpack
 * the count by division and remainder. ToString writes the shortest form that parse reads back,
 * and ordering, equality and hashing all use the packed count.
 */
package com.landetia.platform.gwt.emul.java.time;

import com.landetia.platform.gwt.emul.java.time.format.DateTimeParseException;

import java.io.Serializable;

/**
 * A time of day without a zone, to the millisecond (emulation of java.time.LocalTime): read and
 * written as ISO-8601 {@code HH:mm[:ss[.SSS]]}.
 */
public final class LocalTime implements Serializable, Comparable<LocalTime> {

    private static final long serialVersionUID = 1L;

    /**
     * Ranges from 0 to 86,399,999; for example 13:45:30.250 is ((13*60+45)*60+30)*1000+250 =
     * 49,530,250.
     */
    private final int millisOfDay;

    private LocalTime(int millisOfDay) {
        this.millisOfDay = millisOfDay;
    }

    public static LocalTime of(int hour, int minute, int second, int millis) {
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59 || millis < 0 || millis > 999) {
            throw new IllegalArgumentException("Invalid time: " + hour + ":" + minute + ":" + second + "." + millis);
        }
        return new LocalTime(((hour * 60 + minute) * 60 + second) * 1000 + millis);
    }

    public static LocalTime parse(CharSequence text) {
        final String value = text.toString();
        try {
            final String[] parts = value.split(":");
            // Hour and minute must each be exactly two characters, so "9:30" and "09:30:00:00" are
            // rejected.
            if (parts.length < 2 || parts.length > 3 || parts[0].length() != 2 || parts[1].length() != 2) {
                throw new DateTimeParseException("Cannot parse a time from string", value, 0);
            }
            int second = 0;
            int millis = 0;
            if (parts.length == 3) {
                final String[] secondParts = parts[2].split("\\.");
                second = Integer.parseInt(secondParts[0]);
                if (secondParts.length > 1) {
                    // The fraction is padded and cut to three digits, so ".5" gives 500 ms and
                    // ".123456" gives 123.
                    final String fraction = (secondParts[1] + "00").substring(0, 3);
                    millis = Integer.parseInt(fraction);
                }
            }
            return of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), second, millis);
        } catch (RuntimeException e) {
            if (e instanceof DateTimeParseException) {
                throw e;
            }
            throw new DateTimeParseException("Cannot parse a time from string", value, 0, e);
        }
    }

    public int getHour() {
        return millisOfDay / 3600000;
    }

    public int getMinute() {
        // For 49,530,250 ms, 49,530,250 / 60,000 = 825 minutes, and 825 % 60 = 45.
        return millisOfDay / 60000 % 60;
    }

    public int getSecond() {
        return millisOfDay / 1000 % 60;
    }

    public int getMillis() {
        return millisOfDay % 1000;
    }

    @Override
    public int compareTo(LocalTime other) {
        return Integer.compare(millisOfDay, other.millisOfDay);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LocalTime && ((LocalTime) obj).millisOfDay == millisOfDay;
    }

    @Override
    public int hashCode() {
        return millisOfDay;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder()
                .append(twoDigits(getHour())).append(':').append(twoDigits(getMinute()));
        // Zero seconds and millis are left out, so 12:30:00.000 prints as "12:30".
        if (getSecond() != 0 || getMillis() != 0) {
            builder.append(':').append(twoDigits(getSecond()));
            if (getMillis() != 0) {
                // Adding 1000 and dropping the first digit pads to three places: 5 ms gives
                // "1005", then "005".
                builder.append('.').append(Integer.toString(1000 + getMillis()).substring(1));
            }
        }
        return builder.toString();
    }

    private static String twoDigits(int value) {
        return (value < 10 ? "0" : "") + value;
    }
}
