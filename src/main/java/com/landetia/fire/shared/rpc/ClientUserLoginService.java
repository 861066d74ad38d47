/*
 * Declares the asynchronous login, session, permission, licence-request and password calls; each
 * one passes its outcome to the AsyncCallback given last.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.resource.SessionUserData;

/**
 * Client service proxy for calling _RemoteService_ classes.
 */
public interface ClientUserLoginService {

    void getSessionUserData(AsyncCallback<SessionUserData> asyncCallback);

    /**
     * On success the callback receives SessionUserData.
     */
    void login(String username, String password, String applicationName, AsyncCallback<SessionUserData> asyncCallback);

    void currentSessionHasPermission(FeaturePermission featurePermission, AsyncCallback<Boolean> asyncCallback);

    void requestFocusLicense(AsyncCallback<Void> asyncCallback);

    void requestFocusRadarLicense(AsyncCallback<Void> asyncCallback);

    void requestFocusLightningLicense(AsyncCallback<Void> asyncCallback);

    void logout(AsyncCallback<Void> asyncCallback);

    /**
     * Sends the user name, the current password and the new password together in one call.
     */
    void setPassword(String username, String currentPassword, String newPassword, AsyncCallback<Void> asyncCallback);

    void readPasswordConfig(AsyncCallback<PasswordConfig> asyncCallback);

}
