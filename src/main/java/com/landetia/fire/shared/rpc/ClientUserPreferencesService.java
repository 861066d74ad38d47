/*
 * Declares asynchronous reading and updating of user preferences held as string-to-string maps.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Map;

/**
 * Client service proxy for calling _RemoteService_ classes.
 */
public interface ClientUserPreferencesService {

    /**
     * The whole map is sent in one call.
     */
    void updatePreferences(Map<String, String> preferences, AsyncCallback<Void> asyncCallback);

    void getPreferences(AsyncCallback<Map<String, String>> asyncCallback);

}
