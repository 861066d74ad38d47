package org.gwtopenmaps.openlayers.client.control;

import org.gwtopenmaps.openlayers.client.util.JSObject;

public class MeasureImpl {

    public static native JSObject create(
            JSObject measureHandler //OpenLayers.Handler
    ) /*-{
        var measure = new $wnd.OpenLayers.Control.Measure(measureHandler);
        return measure;
    }-*/;

    /**
     * The options hash goes to the Measure constructor unchanged.
     */
    public static native JSObject create(
            JSObject measureHandler, //OpenLayers.Handler
            JSObject options         //hash
    ) /*-{
        var measure = new $wnd.OpenLayers.Control.Measure(measureHandler, options);
        return measure;
    }-*/;

    /**
     * Writes the flag straight onto the JS object; no setter or event runs.
     */
    public static native void setPersist(
            JSObject control,
            boolean value
    ) /*-{
        control.persist = value;
    }-*/;

}
