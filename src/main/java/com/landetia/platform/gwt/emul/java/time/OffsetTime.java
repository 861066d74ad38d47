/*
 * Pairs a LocalTime with a ZoneOffset. Parse splits the text at the offset marker and hands each
 * side to its own parser, and toString joins their texts back together.
 */
package com.landetia.platform.gwt.emul.java.time;

import com.landetia.platform.gwt.emul.java.time.format.DateTimeParseException;

import java.io.Serializable;

/**
 * A time of day with its offset from UTC (emulation of java.time.OffsetTime): read and written as
 * ISO-8601 {@code HH:mm[:ss[.SSS]]} followed by {@code Z} or {@code +hh:mm}.
 */
public final class OffsetTime implements Serializable {

    private static final long serialVersionUID = 1L;

    private final LocalTime time;
    private final ZoneOffset offset;

    private OffsetTime(LocalTime time, ZoneOffset offset) {
        this.time = time;
        this.offset = offset;
    }

    public static OffsetTime of(LocalTime time, ZoneOffset offset) {
        return new OffsetTime(time, offset);
    }

    public static OffsetTime parse(CharSequence text) {
        final String value = text.toString();
        // A 'Z' marks UTC; otherwise the offset starts at the last sign, since the time part has
        // none, so "10:15:30+01:00" splits at index 8.
        int split = value.indexOf('Z');
        if (split < 0) {
            split = Math.max(value.lastIndexOf('+'), value.lastIndexOf('-'));
        }
        // A split of -1 means no marker was found, and 0 means there is no time before it; both
        // are rejected.
        if (split <= 0) {
            throw new DateTimeParseException("Cannot parse an offset time from string", value, 0);
        }
        return new OffsetTime(LocalTime.parse(value.substring(0, split)), ZoneOffset.of(value.substring(split)));
    }

    public LocalTime toLocalTime() {
        return time;
    }

    public ZoneOffset getOffset() {
        return offset;
    }

    @Override
    public boolean equals(Object obj) {
        // Both parts must match, so the same instant at different offsets is unequal.
        return obj instanceof OffsetTime && ((OffsetTime) obj).time.equals(time) && ((OffsetTime) obj).offset.equals(offset);
    }

    @Override
    public int hashCode() {
        return time.hashCode() ^ offset.hashCode();
    }

    @Override
    public String toString() {
        return time.toString() + offset.toString();
    }
}
