/*
 * Checks the host window for SockJS and STOMP globals, and injects script text into that window.
 */
package com.landetia.wx.messaging.stomp.client.script;

import com.google.gwt.core.client.ScriptInjector;

class InjectorUtil {
    /**
     * True only when SockJS exists and carries a truthy version property.
     */
    static native boolean isSockJsAvailable() /*-{
        return !!($wnd.SockJS && $wnd.SockJS.version);
    }-*/;

    static native boolean isStompAvailable() /*-{
        return !!($wnd.Stomp && $wnd.Stomp.client);
    }-*/;

    /**
     * Targets the top window, the one the checks read through $wnd.
     */
    static void injectJs(String js) {
        ScriptInjector.fromString(js)
                .setWindow(ScriptInjector.TOP_WINDOW)
                .inject();
    }
}
