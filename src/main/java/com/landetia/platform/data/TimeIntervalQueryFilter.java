package com.landetia.platform.data;

import java.time.Instant;

/**
 * A query over a time interval; an unset end is open.
 */
public abstract class TimeIntervalQueryFilter {
    private final Instant start;
    private final Instant end;

    protected TimeIntervalQueryFilter(Instant start, Instant end) {
        this.start = start;
        this.end = end;
    }

    public Instant getStart() {
        return start;
    }

    public Instant getEnd() {
        return end;
    }
}
