package com.landetia.fire.client.lightning.status;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Regional health information data in a json object.
 */
public final class NetworkHealthRegion extends JavaScriptObject {
    protected NetworkHealthRegion() {
    }

    public native double getLatMin() /*-{
        return this.latmin;
    }-*/;

    public native double getLatMax() /*-{
        return this.latmax;
    }-*/;

    public native double getLonMin() /*-{
        return this.lonmin;
    }-*/;

    public native double getLonMax() /*-{
        return this.lonmax;
    }-*/;

    public native boolean hasDetectionEfficiency() /*-{
        return this.deideal != null && this.decurrent != null;
    }-*/;

    public native double getDetectionEfficiencyIdeal() /*-{
        return this.deideal;
    }-*/;

    public native double getDetectionEfficiencyCurrent() /*-{
        return this.decurrent;
    }-*/;

    public native boolean showOnMap() /*-{
        return !!this.showonmap;
    }-*/;

    public native double getDegreesOfFreedomCurrentAvg() /*-{
        return this.dofcurrentavg;
    }-*/;
}
