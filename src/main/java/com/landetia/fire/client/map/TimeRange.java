package com.landetia.fire.client.map;

import java.util.Objects;

import com.landetia.fire.shared.dto.DateTime;

/**
 * A span of time from start to end, used as the key of the data loaded for it.
 */
public class TimeRange {

    private final DateTime start;
    private final DateTime end;

    public TimeRange(DateTime start, DateTime end) {
        this.start = start;
        this.end = end;
    }

    public DateTime getStart() {
        return start;
    }

    public DateTime getEnd() {
        return end;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TimeRange)) {
            return false;
        }
        TimeRange other = (TimeRange) o;
        return Objects.equals(start, other.start) && Objects.equals(end, other.end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, end);
    }
}
