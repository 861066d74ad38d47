package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.List;

/**
 * GWT client side interface for {@link LoggingService}.
 *
 *
 * @hidden
 */
public interface ClientLoggingService {

    /**
     * Sends several messages in one call. logError below sends a single one.
     */
    void logErrors(List<String> messages, AsyncCallback<Void> callback);
    void logError(String message, AsyncCallback<Void> callback);

}
