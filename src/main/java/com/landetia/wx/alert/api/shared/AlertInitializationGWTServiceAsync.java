/*
 * Callback twin of the initial-display RPC, used by GWT client code.
 */
package com.landetia.wx.alert.api.shared;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface AlertInitializationGWTServiceAsync {

    void initialDisplay(AsyncCallback<AlertResponse> asyncCallback);
}
