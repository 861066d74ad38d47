/*
 * Base request callback that leaves onResponseReceived to subclasses and rethrows any request
 * error as a ServerException.
 */
package com.landetia.wx.webcomp.common;

import com.google.gwt.http.client.Request;
import com.google.gwt.http.client.RequestCallback;

public abstract class SimpleRequestCallback implements RequestCallback {
    @Override
    public void onError(Request request, Throwable exception) {
        throw new ServerException(exception);
    }
}
