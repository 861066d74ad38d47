/*
 * Async twin of the session data RPC service, with each result handed to a callback. The declared
 * checked exceptions are gone here: GWT RPC delivers them to the callback's onFailure instead.
 */
package com.landetia.wx.common.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.common.client.model.PingResponse;

/**
 * Asynchronous side of {@link SessionUserDataGWTService}.
 */
public interface SessionUserDataGWTServiceAsync {

    void getSessionUserData(AsyncCallback<SessionUserData> callback);

    void setCurrentViewContext(String organizationCode, String viewContextCode, AsyncCallback<Boolean> callback);

    void pingServer(boolean checkAuthenticatedSession, AsyncCallback<PingResponse> callback);

    final class Util {

        private static SessionUserDataGWTServiceAsync instance;

        private Util() {
        }

        /**
         * Creates the GWT RPC proxy on the first call and returns that same instance afterwards.
         */
        public static SessionUserDataGWTServiceAsync getInstance() {
            if (instance == null) {
                instance = GWT.create(SessionUserDataGWTService.class);
            }
            return instance;
        }
    }
}
