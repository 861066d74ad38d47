/*
 * Async twin of LoggingServiceGwt. With Void callbacks, onSuccess receives null and only signals
 * that the call completed.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.List;

public interface LoggingServiceGwtAsync {

    void logErrors(List<String> messages, AsyncCallback<Void> callback);

    void logError(String message, AsyncCallback<Void> callback);

}
