/*
 * Passes each login, session, permission, licence and password request straight to a GWT RPC
 * proxy, keeping the argument order and adding no logic. Calls are independent and are not
 * sequenced here, so a caller that needs login to finish before, for example,
 * currentSessionHasPermission must issue the second call from the first call's callback. Every
 * result or failure arrives later in the callback the caller supplies.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.resource.SessionUserData;

/**
 * Client proxy for calling _RemoteService_ classes.
 */
public final class ClientUserLoginServiceImpl implements ClientUserLoginService {

    /**
     * A single proxy, created by GWT deferred binding at construction.
     */
    private final UserLoginServiceGwtAsync service =
            (UserLoginServiceGwtAsync) GWT.create(UserLoginServiceGwt.class);

    @Override
    public void getSessionUserData(AsyncCallback<SessionUserData> asyncCallback) {
        service.getSessionUserData(asyncCallback);
    }

    @Override
    public void login(String username, String password, String applicationName, AsyncCallback<SessionUserData> asyncCallback) {
        service.login(username, password, applicationName, asyncCallback);
    }

    @Override
    public void currentSessionHasPermission(FeaturePermission featurePermission, AsyncCallback<Boolean> asyncCallback) {
        service.currentSessionHasPermission(featurePermission, asyncCallback);
    }

    /**
     * The three licence requests take no arguments and report only completion or failure, through
     * a Void callback.
     */
    @Override
    public void requestFocusLicense(AsyncCallback<Void> asyncCallback) {
        service.requestFocusLicense(asyncCallback);
    }

    @Override
    public void requestFocusRadarLicense(AsyncCallback<Void> asyncCallback) {
        service.requestFocusRadarLicense(asyncCallback);
    }

    @Override
    public void requestFocusLightningLicense(AsyncCallback<Void> asyncCallback) {
        service.requestFocusLightningLicense(asyncCallback);
    }

    @Override
    public void logout(AsyncCallback<Void> asyncCallback) {
        service.logout(asyncCallback);
    }

    @Override
    public void setPassword(String username, String currentPassword, String newPassword, AsyncCallback<Void> asyncCallback) {
        // The arguments go across in the order user name, current password, new password; since
        // all three are Strings, swapping the two passwords would still compile.
        service.setPassword(username, currentPassword, newPassword, asyncCallback);
    }

    @Override
    public void readPasswordConfig(AsyncCallback<PasswordConfig> asyncCallback) {
        service.readPasswordConfig(asyncCallback);
    }
}
