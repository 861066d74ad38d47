package com.landetia.wx.webcomp.common;

import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * An AsyncCallback whose failures are logged; subclasses supply onSuccess.
 */
public abstract class SimpleAsyncCallback<T> implements AsyncCallback<T> {

    @Override
    public void onFailure(Throwable caught) {
        ClientLog.error("Unhandled exception from async handler", caught);
    }
}
