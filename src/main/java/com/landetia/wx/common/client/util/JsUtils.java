package com.landetia.wx.common.client.util;

import com.google.gwt.dom.client.Element;

/**
 * Browser helpers that need JavaScript.
 */
public final class JsUtils {

    private JsUtils() {
    }

    /** True when the element's computed box-sizing is content-box (borders lie outside the size). */
    public static native boolean isContentBoxSizing(Element element) /*-{
        var style = $wnd.getComputedStyle ? $wnd.getComputedStyle(element, null) : null;
        return !style || style.boxSizing !== 'border-box';
    }-*/;

    public static native int getBodyScrollLeft() /*-{
        return $wnd.pageXOffset || $doc.documentElement.scrollLeft || $doc.body.scrollLeft || 0;
    }-*/;

    public static native int getBodyScrollTop() /*-{
        return $wnd.pageYOffset || $doc.documentElement.scrollTop || $doc.body.scrollTop || 0;
    }-*/;
}
