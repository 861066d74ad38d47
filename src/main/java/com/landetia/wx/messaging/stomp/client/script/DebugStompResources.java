/*
 * Bundles the non-minified SockJS and STOMP sources as text, read by DebugInjector.
 */
package com.landetia.wx.messaging.stomp.client.script;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;

interface DebugStompResources extends ClientBundle {
    /**
     * GWT.create builds the bundle implementation once and shares it through this constant.
     */
    DebugStompResources INSTANCE = GWT.create(DebugStompResources.class);

    @Source("sockjs-1.1.0.js")
    TextResource sockJs();

    @Source("stomp-2.3.4.js")
    TextResource stomp();
}
