package com.landetia.fire.client.lightning.status;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Regional health information data in a json object.
 */
public final class NetworkHealthRegion extends JavaScriptObject {
    protected NetworkHealthRegion() {
    }

    public native double getLatMin();

    public native double getLatMax();

    public native double getLonMin();

    public native double getLonMax();

    public native boolean hasDetectionEfficiency();

    public native double getDetectionEfficiencyIdeal();

    public native double getDetectionEfficiencyCurrent();

    public native boolean showOnMap();

    public native double getDegreesOfFreedomCurrentAvg();
}
