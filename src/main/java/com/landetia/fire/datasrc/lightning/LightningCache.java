package com.landetia.fire.datasrc.lightning;

import com.landetia.fire.datasrc.Receiver;
import com.landetia.fire.lightning.LightningEvent;
import com.landetia.util.CacheForMany;

import java.util.List;

/**
 * Cache for lightning event lists.
 */
public final class LightningCache extends CacheForMany<LightningEvent> implements Receiver<List<LightningEvent>> {
    /** Default instance stores 360 buffers of 1000 lightning events each. */
    public LightningCache() {
        // Default capacity is 360 × 1000 = 360,000 events.
        this(360, 1_000);
    }

    /**
     * Constructs an empty cache with given parameters.
     * @param bufCnt number of buffers, must be positive
     * @param bufSize number of {@link LightningEvent}s in a buffer, must be positive
     */
    public LightningCache(int bufCnt, int bufSize) {
        super(bufCnt, bufSize);
    }

    @Override
    public boolean process(List<LightningEvent> lightningEvents) {
        // Always reports success. The whole list is handed to the cache as it arrives.
        add(lightningEvents);
        return true;
    }

    /**
     * Gets a reader to access lightning events starting from index <i>ofs</i> counting
     * from the newest event. There is a total order in the lightning stream so newest
     * event will have index 0, and second newest index 1, etc. This is the newest
     * end getter typically meant for live processing.
     * @param ofs the index into the current lightning stream, must be non-negative
     * @return reader getting lightning elements starting from <i>ofs</i>
     */
    public Reader getLightningFromNew(int ofs) {
        // Offset 0 is the newest event. Offset equal to size() is accepted; anything outside [0,
        // size()] throws.
        return createReaderAndGet(checkIdx(ofs));
    }

    /**
     * Gets a reader to access lightning events starting from index <i>idx</i> counting
     * from the oldest stored event (supposedly the least interesting event in a fire
     * life cycle). This is the oldest end getter typically meant for late starts and recovery.
     * @param idx the index into the current lightning sream, counting from zero as the oldest event
     * @return reader getting lightning elements starting from <i>idx</i>
     */
    public Reader getLightningFromOld(int idx) {
        // Converts an oldest-based index into a newest-based offset. With size 10, idx 0 gives
        // offset 10 and idx 10 gives 0. Negative idx or idx above size() fails the range check.
        return createReaderAndGet(checkIdx(this.size() - idx));
    }

    /**
     * Binary searches synchronously (using {@link #getLightningFromOld(int)}) for the first stored lightning
     * event with event time &gt;= <i>timeNanosFind</i> in nanoseconds from epoch, corresponding to
     * instant given by <code>Instant.ofEpochSecond(timeNanosFind/1E9, timeNanosFind%1e9)</code>.
     * @param timeNanosFind the lower bound event time to search for
     * @return the index of the first event at or after <i>timeNanosFind</i>, or zero if the cache is empty
     */
    public synchronized int binarySearchForClosestTime(long timeNanosFind) {
        final int n = size();
        // An empty cache returns 0 without creating a reader.
        if (n == 0) return 0;

        // Search for an event object that falls in the queue having the largest index
        // where cache times never go backwards.
        int l = 0, r = n - 1;
        while (l < r) {
            // The unsigned shift keeps the midpoint right even if l + r overflows int.
            final int m = (r + l) >>> 1;
            final long timeStamp = this.getLightningFromOld(m).get(0).getTime();
            // Only valid if stored times never decrease from old to new. An exact match returns n
            // - m, the same oldest-to-offset conversion used by getLightningFromOld.
            if (timeStamp < timeNanosFind)
                l = m+1;
            else if (timeStamp > timeNanosFind)
                r = m-1;
            else
                return n - m;
        }

        // Now we have ended up to strictly alway the first element of a less than other times search,
        // so l can't overrun n. Correcting the result is a bit tricky...
        final long timeStamp = this.getLightningFromOld(l).get(0).getTime();
        // The last probe may land one before the target. With n = 10 and l = 3, a time at or after
        // the target gives 7, otherwise 6.
        return (timeStamp >= timeNanosFind) ? (n - l) : n - (l+1);
    }

    /** Verifies that the given index is within {@link #size()} and returns it if it passes. */
    private int checkIdx(int idx) {
        final int n = size();
        // The upper bound is inclusive, so idx == size() passes.
        if (idx < 0 || idx > n)
            throw new IllegalArgumentException("Index " + idx + " out of range [0, " + n + "]");
        return idx;
    }
}
