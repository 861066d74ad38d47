package com.landetia.fire.client.lightning.status;

import com.google.gwt.core.client.JavaScriptObject;

public final class NetworkHealthHistogram extends JavaScriptObject {
    protected NetworkHealthHistogram() {
    }
    
    public native int getId();
    public native int getReportTimes();

    public long getReportTime(int idx) {
        return (long) getReportTimeNative(idx);
    }
    
    private native double getReportTimeNative(int idx) /*-{
        return this.reporttimes[idx];
    }-*/;
}
