package com.landetia.stats;

import java.util.Arrays;

/**
 * A simple fixed-size histogram.  Provides for timestamped data input over a
 * specified time range and size.  Input data that spill over the start time
 * or the end time are not used.  The histogram tracks the total number of
 * events that were not rejected.  It specifically does <i>not</i> keep track
 * of the number of events that were rejected for falling outside of the time
 * limits.
 */
public class TimeHistogram
{
    /**
     * The maximum number of bins: the number of milliseconds in a day divided
     * by 60.
     */
    public static final int MAX_BIN_COUNT = 86_400_000 / 60;

    /** There are 60,000 milliseconds in a minute. */
    public static final int MILLIS_IN_MINUTE = 60_000;

    /** There are 3,600,000 milliseconds in an hour. */
    public static final int MILLIS_IN_HOUR = 60_000 * 60;

    /** There are 86,400,000 milliseconds in a day. */
    public static final int MILLIS_IN_DAY = 60_000 * 60 * 24;

    /** The first time (inclusive) covered by this histogram. */
    private final long startMillis;

    /** The end time (exclusive) covered by this histogram. */
    private final long endMillis;

    /** The time length of a <i>bin</i> in milliseconds. */
    private final int binSize;

    /** The event counts per bin. */
    private final int[] bins;

    /** The total of all non-rejected events. */
    private long total;

    /**
     * Construct a histogram of the specified size and time range.
     *
     * @param startMillis The first time of valid data.
     * @param binSize The size of each <i>bin</i> in milliseconds.  This will
     * be forced to 1 if a value less than 1 is specified.
     * @param binCount The time range is defined as
     * {@code startMillis + (binCount * binSize)}.  The count is clamped to
     * {@code [1, MAX_BIN_COUNT]}.
     *
     * @see TimeHistogram#getStartTime()
     * @see TimeHistogram#getEndTime()
     */
    public TimeHistogram(long startMillis, int binSize, int binCount)
    {
        this.startMillis = startMillis;
        // A bin size of at least 1 keeps the division in getBinIndex from dividing by zero.
        this.binSize = Math.max( 1, binSize );
        // MAX_BIN_COUNT is 1,440,000, so zero or negative counts give one bin and larger counts
        // are cut to that limit.
        this.bins = new int[Math.max( 1, Math.min(MAX_BIN_COUNT, binCount) )];
        // The cast widens before multiplying, so even Integer.MAX_VALUE times 1,440,000 fits. For
        // example, start 0, bin size 60,000 and 1,440 bins give an end of 86,400,000, one day.
        this.endMillis = startMillis + (long)this.binSize * this.bins.length;
        // The sum can only wrap when startMillis is close to Long.MAX_VALUE; the wrapped end is
        // then smaller than the start.
        if ( endMillis < startMillis )
            throw new IllegalArgumentException(
                "Time spanned by histogram exceeds 64 bit limit" );
    }

    /**
     * Returns {@code count} of discreet bins in this histogram.
     *
     * @return The {@code count} of discreet bins in this histogram.
     */
    public int size()
    {
        return this.bins.length;
    }

    /**
     * The fetched {@code count} of events that were processed for the given
     * bin.
     *
     * @param idx The index corresponding to the bin of interest.  Must be
     * between zero and {@link TimeHistogram#size()}, exclusive.  An exception
     * will be thrown otherwise.
     * @return The fetched {@code count} of events that were processed for the
     * given bin.
     */
    public int getCount(int idx)
    {
        // An index outside [0, size()) throws ArrayIndexOutOfBoundsException.
        return bins[idx];
    }

    /**
     * The total of all non-rejected events.
     *
     * @return The total of all non-rejected events.
     */
    public long getTotal()
    {
        return total;
    }

    /**
     * Returns a copy of the histogram bins as an array.  Changes to the
     * return value do not propagate back to the internal state of this
     * object.
     *
     * @return A copy of the histogram bins.
     */
    public int[] getBins()
    {
        return Arrays.copyOf( this.bins, this.bins.length );
    }

    /**
     * The time stamp of the first event start time represented by this
     * histogram.
     *
     * @return The time stamp of the first event start time represented by this
     * histogram.
     */
    public long getStartTime()
    {
        return startMillis;
    }

    /**
     * The time stamp of the first event end time after the ones represented by
     * this histogram.
     *
     * @return The time stamp of the first event end time after the ones
     * represented by this histogram.
     */
    public long getEndTime()
    {
        return endMillis;
    }

    /**
     * Returns the size of the histogram's <i>bins</i> in milliseconds.
     *
     * @return The size of the histogram's <i>bins</i> in milliseconds.
     */
    public int getBinSize()
    {
        return binSize;
    }

    /**
     * Returns the array index associated with the given time, or {@code -1} if
     * the time is outside of the scope of this histogram.
     *
     * @param timeMillis The time stamp (millis) of an event or the UNIX time
     * ({@link System#currentTimeMillis()}.
     * @return The array index associated with the given time, or {@code -1} if
     * the time is outside of the scope of this histogram.
     */
    public int getBinIndex(long timeMillis)
    {
        int idx = -1;
        // The range is half open. With start 1,000 and bin size 100, time 1,250 maps to bin 2 and
        // the end time itself maps to -1. The quotient is below bins.length, so the int cast
        // cannot lose bits.
        if ( timeMillis >= startMillis && timeMillis < endMillis )
            idx = (int)((timeMillis - startMillis) / binSize);
        return idx;
    }

    /**
     * Accepts the given {@code timeMillis} event if it falls within the time
     * range for this histogram.
     *
     * @param timeMillis The time stamp (millis) of an event or the UNIX time
     * ({@link System#currentTimeMillis()}.  This time, if not rejected, is
     * binned.
     * @return {@code true} if the event was not rejected and the histogram
     * was updated; otherwise {@code false}.
     */
    public boolean process(long timeMillis)
    {
        final int binIdx = getBinIndex( timeMillis );
        // -1 is the only rejection value getBinIndex returns.
        final boolean accepted = binIdx != -1;
        if ( accepted )
        {
            // Only accepted events change the bins and total, so rejected times leave no trace.
            bins[binIdx] += 1;
            total += 1;
        }
        return accepted;
    }
}
