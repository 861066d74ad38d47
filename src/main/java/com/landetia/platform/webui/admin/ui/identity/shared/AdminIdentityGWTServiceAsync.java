/*
 * The callback form of AdminIdentityGWTService used by the client controllers. Each method takes
 * the same parameters plus a trailing AsyncCallback, which receives the result (Void for calls
 * without one) or the failure. GWT pairs the two interfaces by method name and parameters, so they
 * must change together.
 */
package com.landetia.platform.webui.admin.ui.identity.shared;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityConfig;
import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;

import java.util.List;

/** Asynchronous interface of {@link AdminIdentityGWTService}. */
public interface AdminIdentityGWTServiceAsync {

    void findAllIdentities(AsyncCallback<List<Identity>> callback);

    void createIdentity(Identity identity, AsyncCallback<Void> callback);

    void updateState(Identity identity, IdentityState newState, AsyncCallback<Void> callback);

    /**
     * Deletes by email alone, the key IdentityListPanelController takes from the row's identity.
     */
    void deleteIdentity(String email, AsyncCallback<Void> callback);

    void readIdentityConfig(AsyncCallback<IdentityConfig> callback);

    void saveIdentityConfig(IdentityConfig config, AsyncCallback<Void> callback);

    void readPasswordConfig(AsyncCallback<PasswordConfig> callback);

    void savePasswordConfig(PasswordConfig config, AsyncCallback<Void> callback);
}
