package com.landetia.fire.client.lightning.status;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Regional health information data in a json object.
 */
public final class NetworkHealthRegion extends JavaScriptObject {
    protected NetworkHealthRegion() {
    }

    public native double getLatMin() /*-{
        return this.latMin;
    }-*/;

    public native double getLatMax() /*-{
        return this.latMax;
    }-*/;

    public native double getLonMin() /*-{
        return this.lonMin;
    }-*/;

    public native double getLonMax() /*-{
        return this.lonMax;
    }-*/;

    public native boolean hasDetectionEfficiency() /*-{
        return this.deIdeal != null && this.deCurrent != null;
    }-*/;

    public native double getDetectionEfficiencyIdeal() /*-{
        return this.deIdeal;
    }-*/;

    public native double getDetectionEfficiencyCurrent() /*-{
        return this.deCurrent;
    }-*/;

    public native boolean showOnMap() /*-{
        return !!this.showonmap;
    }-*/;

    public native double getDegreesOfFreedomCurrentAvg() /*-{
        return this.dofCurrentAvg;
    }-*/;
}
