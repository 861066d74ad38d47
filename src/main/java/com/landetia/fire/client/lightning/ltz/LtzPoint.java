package com.landetia.fire.client.lightning.ltz;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Simple struct for holding a polygon point's location.
 * 
 */
public final class LtzPoint extends JavaScriptObject{

    protected LtzPoint() {
    }

    public native double longitude() /*-{
        return this.longitude;
    }-*/;

    public native double latitude() /*-{
        return this.latitude;
    }-*/;

    /**
     * Changes the stored longitude by a single 360 step. For example, 190 becomes -170, and
     * exactly ±180 is left unchanged.
     */
    public native double shiftLongitude() /*-{
        if (this.longitude > 180)
            this.longitude -= 360;
        else if (this.longitude < -180)
            this.longitude += 360;
        return this.longitude;
    }-*/;

}
