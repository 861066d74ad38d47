package org.gwtopenmaps.openlayers.client.control;

import org.gwtopenmaps.openlayers.client.util.JSObject;

class ControlImpl {

    /**
     * Returns whatever the JS activate() returns, passed through as a boolean.
     */
    public static native boolean activate(JSObject control) /*-{
        return control.activate();
    }-*/;

    public static native boolean deactivate(JSObject control) /*-{
        return control.deactivate();
    }-*/;

    public static native String getControlId(JSObject control) /*-{
        return control.id;
    }-*/;

    /**
     * Reads the active property directly; no method on the control is called.
     */
    public static native boolean isActive(JSObject control) /*-{
        return control.active;
    }-*/;

    /**
     * Reads the inline style, so this is a string and is empty when no z-index was set inline; it
     * fails in JS if the control has no div.
     */
    public static native String getZIndex(JSObject control) /*-{
        return control.div.style.zIndex;
    }-*/;

    /**
     * Enables the control.
     */
    public static native void enable(JSObject control) /*-{
        control.enable();
    }-*/;

    /**
     * Disables the control.
     */
    public static native void disable(JSObject control) /*-{
        control.disable();
    }-*/;

    /**
     * Returns the layer of this control, or null if it has none.
     */
    public static native JSObject getLayer(JSObject control) /*-{
        if (control.layer == null) {
            return null;
        }
        else {
            return control.layer;
        }
    }-*/;

    public static native void destroy(JSObject control) /*-{
        control.destroy();
    }-*/;

}
