/*
 * Wraps a message of grouped historical LTZ reports. It exposes an id, source, count, done flag
 * and a JsArray of grouped reports. Start and end times arrive as decimal strings and are parsed
 * to long values. shiftCheck passes longitude wrapping down to every grouped report, which in turn
 * reaches each report page.
 */
package com.landetia.fire.client.lightning.ltz;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;

/**
 * ltz station report JSON wrapper
 *
 */
public final class LtzReportGroupedHistoricalMessage extends JavaScriptObject {

    protected LtzReportGroupedHistoricalMessage() {
    }

    public native int getId() /*-{
        return this.id;
    }-*/;

    public native String getSource() /*-{
        return this.source;
    }-*/;

    public native int getCount() /*-{
        return this.count;
    }-*/;

    public native boolean isDone() /*-{
        return this.done;
    }-*/;

    public native JsArray<LtzReportGrouped> reports() /*-{
        return this.reports;
    }-*/;

    public long getStartTime() {
        String timeStr = getStartTimeString();
        // Long.parseLong throws NumberFormatException for null or non-numeric text; "42" gives
        // 42L.
        return Long.parseLong(timeStr);
    }

    public long getEndTime() {
        String timeStr = getEndTimeString();
        return Long.parseLong(timeStr);
    }

    private native String getStartTimeString() /*-{
        return this.startTime;
    }-*/;

    private native String getEndTimeString() /*-{
        return this.endTime;
    }-*/;

    /**
     * Each grouped report runs shiftCheck on its pages; the flag kept on each LtzReport stops a
     * repeat call from wrapping that page again.
     */
    public void shiftCheck() {
        JsArray<LtzReportGrouped> reports = reports();
        int n = reports.length();
        for(int i = 0; i < n; ++i) {
            reports.get(i).shiftCheck();
        }
    }
}
