/*
 * Builds OpenLayers LayerSwitcher controls in the host page window through JSNI, returning the raw
 * JavaScript object.
 */
package org.gwtopenmaps.openlayers.client.control;

import org.gwtopenmaps.openlayers.client.util.JSObject;

class LayerSwitcherImpl {

    public static native JSObject create() /*-{
        return new $wnd.OpenLayers.Control.LayerSwitcher();
    }-*/;

    /**
     * Hands the options object to the constructor as given.
     */
    public static native JSObject create(JSObject options) /*-{
        return new $wnd.OpenLayers.Control.LayerSwitcher(options);
    }-*/;

}
