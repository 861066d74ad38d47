/*
 * Sends client error messages to the server through a GWT RPC proxy, either one at a time or as a
 * list; both calls return at once, and the Void callback only signals completion or failure.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.List;

/**
 * GWT client side implementation for {@link LoggingService}.
 *
 *
 * @hidden
 */
public final class ClientLoggingServiceImpl implements ClientLoggingService {

    private final LoggingServiceGwtAsync service = GWT.create(LoggingServiceGwt.class);

    @Override
    public void logErrors(List<String> messages, AsyncCallback<Void> callback) {
        service.logErrors(messages, callback);
    }

    @Override
    public void logError(String message, AsyncCallback<Void> callback) {
        service.logError(message, callback);
    }
}
