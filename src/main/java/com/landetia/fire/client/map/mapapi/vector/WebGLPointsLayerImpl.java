package com.landetia.fire.client.map.mapapi.vector;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayNumber;
import com.google.gwt.core.client.JsArrayString;
import com.landetia.fire.client.map.mapapi.JsLayer;

/**
 * JS interop class. Represents WebGLPointsLayer in mapapi. Contains methods for
 * wrapping the js methods.
 */
public final class WebGLPointsLayerImpl {

    /**
     * Holder for static JS interop calls only.
     */
    private WebGLPointsLayerImpl() {
    }

    public native static JsLayer create(String name) /*-{
		return new $wnd.WebGLPointsLayer();
    }-*/;

    public native static JsLayer create(String name, JavaScriptObject style) /*-{
		return new $wnd.WebGLPointsLayer({style: style});
    }-*/;

    public native static void setSourceImpl(JavaScriptObject layer, JavaScriptObject source) /*-{
		layer.setVectorSource(source);
    }-*/;

    /**
     * Ids go to the js layer as strings, matching getFeatureIds and the String overloads. style
     * must be JSON text, or JSON.parse throws.
     */
    public native static void addFeature(JavaScriptObject layer, Long id, String wkt, String text, String style,
                                         boolean visible, boolean highlightable) /*-{
		layer.addFeature(id.toString(), wkt, text, 0, JSON.parse(style),
                visible, highlightable);
    }-*/;

    public native static boolean hasFeature(JavaScriptObject layer, Long id) /*-{
		return layer.hasFeature(id.toString());
    }-*/;

    public native static boolean hasFeature(JavaScriptObject layer, String id) /*-{
        return layer.hasFeature(id);
    }-*/;

    public native static void removeFeature(JavaScriptObject layer, JavaScriptObject feature) /*-{
		return layer.removeFeature(feature);
    }-*/;

    /**
     * The Long id is converted to its string form, matching how addFeature stored it.
     */
    public native static void removeFeature(JavaScriptObject layer, Long id) /*-{
		return layer.removeFeature(id.toString());
    }-*/;

    public native static void removeFeature(JavaScriptObject layer, String id) /*-{
        return layer.removeFeature(id.toString());
    }-*/;

    /**
     * Ids come back as strings, whichever overload added them.
     */
    public native static JsArrayString getFeatureIds(JavaScriptObject layer) /*-{
        return layer.getFeatureIds();
    }-*/;

    /**
     * Returns the feature's coordinates in the projection named by projCode.
     */
    public native static JsArrayNumber getFeatureLocation(JavaScriptObject layer, String id, String projCode) /*-{
        return layer.getFeatureLocation(id, projCode);
    }-*/;

	public native static void clear(JavaScriptObject layer) /*-{
		layer.clear();
    }-*/;

    public native static void addNameOverlay(JavaScriptObject layer, JavaScriptObject overlay) /*-{
        layer.addNameOverlay(overlay);
    }-*/;

    public native static void dispose(JsLayer layer) /*-{
        layer.updateStyle(null);
    }-*/;
}
