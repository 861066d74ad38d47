package com.landetia.fire.client.lightning.status;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Realtime data in a json object.
 */
public final class NetworkHealthRealtime extends JavaScriptObject {
    protected NetworkHealthRealtime() {
    }

    public native boolean hasReport() /*-{
        return this.report != null;
    }-*/;
    public native NetworkHealthReport getReport() /*-{
        return this.report;
    }-*/;
}
