/*
 * Reads a JSON object with an id and a reportTimes array, whose length getReportTimes returns.
 */
package com.landetia.fire.client.lightning.status;

import com.google.gwt.core.client.JavaScriptObject;

public final class NetworkHealthHistogram extends JavaScriptObject {
    protected NetworkHealthHistogram() {
    }
    
    public native int getId() /*-{
        return this.id;
    }-*/;
    public native int getReportTimes() /*-{
        return this.reportTimes.length;
    }-*/;

    /**
     * JSNI cannot return a long, so the time comes back as a double and the cast drops any
     * fraction.
     */
    public long getReportTime(int idx) {
        return (long) getReportTimeNative(idx);
    }
    
    private native double getReportTimeNative(int idx) /*-{
        return this.reportTimes[idx];
    }-*/;
}
