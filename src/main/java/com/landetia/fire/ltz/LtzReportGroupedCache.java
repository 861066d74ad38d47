/*
 * Keeps a time-ordered history of grouped reports in the inherited CacheForMany buffer, admitting
 * only reports strictly newer than the last one. Readers are reached by an offset counted from the
 * newest entry; getReportFromOld converts a position counted from the oldest into that offset as
 * size() minus the position.
 */
package com.landetia.fire.ltz;

import com.landetia.fire.datasrc.Receiver;
import com.landetia.util.CacheForMany;

public final class LtzReportGroupedCache extends CacheForMany<LtzReportGrouped> implements Receiver<LtzReportGrouped> {
    
    private long lastReportTime = Long.MIN_VALUE;
    
    private volatile LtzReportGrouped lastReport;
    
    public LtzReportGroupedCache() { this(5, 100); }
    
    public LtzReportGroupedCache(int bufCnt, int bufSize) { super(bufCnt, bufSize); }
    
    /** Caches the report only if it is newer than the last cached one. */
    @Override
    public boolean process(LtzReportGrouped report) {
        // Timestamps are compared by millisecond value. Given reports at 100, 100 and then 90,
        // only the first is cached, because equal and older times are dropped. The method still
        // returns true for every report.
        long reportTime = report.reportTime().getTime();
        if(reportTime > lastReportTime) {
            lastReportTime = reportTime;
            lastReport = report;
            this.add(lastReport);
        }
        return true;
    }
    
    public LtzReportGrouped getLastReport() { return lastReport; }
    
    public Reader getReportFromNew(int ofs) {
        return createReaderAndGet(checkIdx(ofs)); 
    }

    public Reader getReportFromOld(int idx) { 
        return createReaderAndGet(checkIdx(size() - idx));
    }
    
    /** Returns the offset from new of the first report at or after the given time. */
    public synchronized int binarySearchForClosestTime(long timeMillisFind) {
        final int n = size();
        if (n == 0) { return 0; }
        int l = 0;
        int r = n - 1;
        while (l < r) {
            int m = (r + l) >>> 1;
            long timeStamp = getReportFromOld(m).get(0).reportTime().getTime();
            if (timeStamp < timeMillisFind) { l = m + 1; continue; }
            if (timeStamp > timeMillisFind) { r = m - 1; continue; }
            return n - m;
        }
        long timeStamp = getReportFromOld(l).get(0).reportTime().getTime();
        if (timeStamp >= timeMillisFind)
            return n - l;
        else
            return n - (l + 1);
    }
    
    /**
     * Both 0 and n are accepted, so the upper bound is inclusive.
     */
    private int checkIdx(int idx) {
        final int n = size();
        if (idx < 0 || idx > n) throw new IllegalArgumentException("Index " + idx 
            + " out of range [0, " + n + "]");
        return idx;
    }
}
