/*
 * Reads a lightning-count message held as a JavaScript object: an id, a start time, a bin size, a
 * count for each bin and a total. It also offers a helper that rounds a time down to the minute.
 */
package com.landetia.fire.client.lightning;

import com.google.gwt.core.client.JavaScriptObject;

public final class LightningCountsMessage extends JavaScriptObject {
    
    public static final String SOURCE_REAL_TIME = "rt";
    
    public static final long MILLIS_IN_MIN = 60_000L;
    
    public static final long MILLIS_IN_DAY = 86_400_000L;

    protected LightningCountsMessage() {
    }
    
    /**
     * Subtracts the remainder within the minute. For example, 125,432 becomes 120,000.
     */
    public static long roundDownToMinute(long timeMillis) {
        return timeMillis - (timeMillis % MILLIS_IN_MIN);
    }
    
    public native int getId() /*-{
        return this.id;
    }-*/;
    
    /**
     * JavaScript numbers are doubles, so the value is read as a double and cast down to a long.
     */
    public long getStartMillis() {
        return (long)getStartMillisNative();
    }
    
    private native double getStartMillisNative() /*-{
        return this.startMillis;
    }-*/;
    
    public native int getBinSize() /*-{
        return this.binSize;
    }-*/;
    
    public native int getBinCount() /*-{
        return this.bins.length;
    }-*/;
    
    public long getTotal() {
        return (long)getTotalNative();
    }
    
    private native double getTotalNative() /*-{
        return this.total;
    }-*/;
    
    public native int getCount(int index) /*-{
        return this.bins[index];
    }-*/;
    
}
