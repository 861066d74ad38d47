package com.landetia.fire.client.lightning.ltz;

import com.google.gwt.core.client.JavaScriptObject;

public final class LtzReportGrouped extends JavaScriptObject{

    protected LtzReportGrouped() {
    }

    public native String reportTimeStamp() /*-{
        return this.reportTimeStamp;
    }-*/;

    public native int totalThreats() /*-{
        return this.totalThreats - 0;
    }-*/;

    public native int reportPages() /*-{
        return Math.max(0, this.reportPages.length);
    }-*/;

    public native LtzReport reportPage(int index) /*-{
        return this.reportPages[index];
    }-*/;

    /** mutates, then returns itself with wrapped longitudes for storms outside W180..E180 range */
    public LtzReportGrouped shiftCheck() {
        int n = reportPages();
        for (int i = 0; i < n; ++i)
            reportPage(i).shiftCheck();
        return this;
    }

}
