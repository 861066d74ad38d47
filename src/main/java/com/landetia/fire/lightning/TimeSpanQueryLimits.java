/*
 * Bounds for a time-span query: start time, end time, result limit and source, each taking a
 * default when not given.
 */
package com.landetia.fire.lightning;

import org.immutables.value.Value;

/** 
 * Time span query limits.
 */
@Value.Immutable
public interface TimeSpanQueryLimits {

    long OLDEST_AVAILABLE = Long.MIN_VALUE;
    long NEWEST_AVAILABLE = Long.MAX_VALUE;
    int LIMIT_DEFAULT = 1_000_000;
    String SOURCE_DEFAULT = "na";

    /**
     * Start and end both default to NEWEST_AVAILABLE, which is Long.MAX_VALUE.
     */
    @Value.Default
    default long getStartTime() {
        return NEWEST_AVAILABLE;
    }

    @Value.Default
    default long getEndTime() {
        return NEWEST_AVAILABLE;
    }

    @Value.Default
    default long getLimit() {
        return LIMIT_DEFAULT;
    }

    @Value.Default
    default String getSource() {
        return SOURCE_DEFAULT;
    }
}
