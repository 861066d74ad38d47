/*
 * Bundles the minified SockJS and STOMP sources as text, read by MinifiedInjector.
 */
package com.landetia.wx.messaging.stomp.client.script;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;

interface MinifiedStompResources extends ClientBundle {
    MinifiedStompResources INSTANCE = GWT.create(MinifiedStompResources.class);

    @Source("sockjs-1.1.0.min.js")
    TextResource sockJs();

    @Source("stomp-2.3.4.min.js")
    TextResource stomp();
}
