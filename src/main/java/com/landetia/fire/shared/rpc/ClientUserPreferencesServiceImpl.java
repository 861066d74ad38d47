/*
 * Forwards preference reads and updates unchanged to a GWT RPC proxy; the map given to
 * updatePreferences is serialized for the call, and results come back through the callback.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Map;

/**
 * Client proxy for calling _RemoteService_ classes.
 */
public final class ClientUserPreferencesServiceImpl implements ClientUserPreferencesService {

    /**
     * Created once per instance by GWT deferred binding.
     */
    private final UserPreferencesServiceGwtAsync service =
            (UserPreferencesServiceGwtAsync) GWT.create(UserPreferencesServiceGwt.class);

    @Override
    public void updatePreferences(Map<String, String> preferences, AsyncCallback<Void> asyncCallback) {
        service.updatePreferences(preferences, asyncCallback);
    }

    @Override
    public void getPreferences(AsyncCallback<Map<String, String>> asyncCallback) {
        service.getPreferences(asyncCallback);
    }

}
