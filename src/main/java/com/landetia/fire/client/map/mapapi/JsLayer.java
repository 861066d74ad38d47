package com.landetia.fire.client.map.mapapi;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Base for all layers. The base layer class provides visibility and ordering methods
 */
public abstract class JsLayer extends JavaScriptObject {

    /**
     * Overlay types need a protected constructor. Instances come only from JavaScript, such as
     * OpenLayersApi.makeWmsLayer.
     */
    protected JsLayer() {
        // Always protected, must be extended.
    }

    public final native boolean isVisible() /*-{
        return this.getVisible();
    }-*/;

    public final native void setVisible(boolean visible) /*-{
        this.setVisible(visible);
    }-*/;

    /**
     * Layers with a higher z-index are drawn above lower ones.
     */
    public final native void setZIndex(int z) /*-{
        this.setZIndex(z);
    }-*/;

    public final native void setOpacity(double opacity) /*-{
        this.setOpacity(opacity);
    }-*/;
}
