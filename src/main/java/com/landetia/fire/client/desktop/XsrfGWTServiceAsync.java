/*
 * Asynchronous twin of XsrfGWTService that client code calls through GWT RPC.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface XsrfGWTServiceAsync {

    /**
     * The Void callback only reports whether the cookie request succeeded or failed.
     */
    void setXsrfCookie(AsyncCallback<Void> callback);
}
