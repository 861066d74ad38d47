/*
 * GWT async twin of the initialization service; results arrive via callback.
 */
package com.landetia.wx.event.api.shared;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface EventInitializationGWTServiceAsync {

    void initialDisplay(AsyncCallback<EventResponse> callback);

}
