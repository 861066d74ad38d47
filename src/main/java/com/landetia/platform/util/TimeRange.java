package com.landetia.platform.util;

import java.time.Instant;

/**
 * A closed time range; an open end (null) is unbounded.
 */
public class TimeRange {
    private final Instant start;
    private final Instant end;

    public TimeRange(Instant start, Instant end) {
        this.start = start;
        this.end = end;
    }

    public Instant getStart() {
        return start;
    }

    public Instant getEnd() {
        return end;
    }

    /**
     * True for a null time, or one within the range, both ends included.
     */
    public boolean isNullOrWithinRange(Instant time) {
        return time == null
                || ((start == null || !time.isBefore(start)) && (end == null || !time.isAfter(end)));
    }
}
