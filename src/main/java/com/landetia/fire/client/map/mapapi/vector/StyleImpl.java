package com.landetia.fire.client.map.mapapi.vector;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Implementation of an OpenLayers Style. Used for displaying Geometry.
 * 
 *
 */
public class StyleImpl implements Style {

    private final JavaScriptObject style;

    public StyleImpl(StrokeImpl stroke) {
        super();
        // The native style is built once here, with the colour passed as a hex string. A null
        // stroke or colour fails at construction.
        this.style = createStyle(stroke.getColor().toHex(), stroke.getWidth());
    }

    private native JavaScriptObject createStyle(String color, float width) /*-{
		var s = new $wnd.ol.style.Style({
			stroke : new $wnd.ol.style.Stroke({
				color : color,
				width : width
			})
		});
		return s;
		}-*/;

    @Override
    public JavaScriptObject getStyle() {
        return style;
    }
}
