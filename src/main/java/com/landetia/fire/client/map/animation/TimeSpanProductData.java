package com.landetia.fire.client.map.animation;

import com.landetia.fire.client.lightning.LightningCache;
import com.landetia.fire.shared.dto.DateTime;

/**
 * An immutable time window in epoch nanoseconds. Nothing checks that the start comes before the
 * end.
 */
public final class TimeSpanProductData {

    private final long startNanos;
    private final long endNanos;

    /**
     * Creates a new TimeSpanProductData from a start and end epoch time that are
     * expressed in nanoseconds
     *
     * @param startNanos start epoch time expressed in ns
     * @param endNanos end epoch time expressed in ns
     */
    public TimeSpanProductData(long startNanos, long endNanos) {
        this.startNanos = startNanos;
        this.endNanos = endNanos;
    }

    /**
     * Creates a new TimeSpanProductData from a DateTime object
     *
     * @param endTime a point-in-time that is epoch zero plus a number of
     * milliseconds
     */
    public static TimeSpanProductData fromEndDateTime(DateTime endTime) {
        // Milliseconds become nanoseconds, so 1,000 ms gives 1,000,000,000 ns.
        long endNanos = endTime.getMillis() * 1_000_000L;
        LightningCache cache = LightningCache.getInstance();
        // The window reaches back by the cache's span. With 3,600,000 ms back, the start is
        // 3,600,000,000,000 ns before the end.
        long startNanos = endNanos - cache.getMillisBack() * 1_000_000L;
        return new TimeSpanProductData(startNanos, endNanos);
    }

    /**
     * @return start epoch time expressed in ns
     */
    public long getStartNanos() {
        return startNanos;
    }

    /**
     * @return end epoch time expressed in ns
     */
    public long getEndNanos() {
        return endNanos;
    }
}
