/*
 * Declares asynchronous calls that read UI configuration, either plainly or for explicitly given
 * user details, and that set the locale.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.UiConfigurationBundle;

/**
 * Client service proxy for calling _RemoteService_ classes.
 */
public interface ClientUiConfigurationService {

    void getConfiguration(AsyncCallback<UiConfigurationBundle> asyncCallback);

    /**
     * The user name, organisation code and admin flag are supplied by the caller rather than read
     * here.
     */
    void getConfigurationForUser(String usernameOfCurrentSessionUser, String organisationCodeOfCurrentSessionUser, boolean isAdminCurrentSessionUser, AsyncCallback<UiConfigurationBundle> asyncCallback);
    
    void setLocale(String locale, AsyncCallback<Void> asyncCallback);
}
