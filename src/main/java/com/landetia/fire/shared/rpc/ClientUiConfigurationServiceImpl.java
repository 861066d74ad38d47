/*
 * Forwards the three UI configuration calls to a GWT RPC proxy, passing arguments and callback
 * through unchanged; results arrive later in the callback.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.UiConfigurationBundle;

/**
 * Client proxy for calling _RemoteService_ classes.
 */
public final class ClientUiConfigurationServiceImpl implements ClientUiConfigurationService {

    /**
     * One proxy per instance, produced by GWT deferred binding.
     */
    private final UiConfigurationServiceGwtAsync service =
            (UiConfigurationServiceGwtAsync) GWT.create(UiConfigurationServiceGwt.class);

    @Override
    public void getConfiguration(AsyncCallback<UiConfigurationBundle> asyncCallback) {
        service.getConfiguration(asyncCallback);
    }

    @Override
    public void getConfigurationForUser(String usernameOfCurrentSessionUser, String organisationCodeOfCurrentSessionUser, boolean isAdminCurrentSessionUser, AsyncCallback<UiConfigurationBundle> asyncCallback) {
        // The user details come from the caller; this class neither looks them up nor checks them
        // against the session.
        service.getConfigurationForUser(usernameOfCurrentSessionUser, organisationCodeOfCurrentSessionUser, isAdminCurrentSessionUser, asyncCallback);
    }

    @Override
    public void setLocale(String locale, AsyncCallback<Void> asyncCallback) {
        service.setLocale(locale, asyncCallback);
    }
}
