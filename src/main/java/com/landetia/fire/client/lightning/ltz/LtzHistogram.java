/*
 * Wraps a histogram JSON object with an id and two parallel arrays, reportTimes and threats, that
 * share the same index. getReportTimes gives the index bound used for both arrays, and
 * getThreatsMax scans threats over that bound.
 */
package com.landetia.fire.client.lightning.ltz;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * ltz station report histogram JSON
 *
 */
public final class LtzHistogram extends JavaScriptObject{

    protected LtzHistogram() {
    }

    public native int getId() /*-{
        return this.id;
    }-*/;

    public native int getReportTimes() /*-{
        return Math.max(0, this.reportTimes.length);
    }-*/;

    public long getReportTime(int idx) {
        // JavaScript numbers are doubles, so the time is read as a double and then cast to long.
        return (long) getReportTimeNative(idx);
    }

    public native int getThreats(int index) /*-{
        return this.threats[index];
    }-*/;

    private native double getReportTimeNative(int index) /*-{
        return this.reportTimes[index];
    }-*/;

    /**
     * Starts from 0, so an empty histogram gives 0; threats [3, 7, 2] give 7. The loop bound comes
     * from reportTimes, so threats is read at those same indices.
     */
    public int getThreatsMax() {
        int n = getReportTimes();
        int maxThreats = 0;
        for(int i = 0; i < n; ++i) {
            maxThreats = Math.max(maxThreats, getThreats(i));
        }
        return maxThreats;
    }
}
