/*
 * Client-side async twin of the preference RPC service. Each method mirrors the synchronous one of
 * the same name, but the GenericResponse is handed to the AsyncCallback instead of returned. Util
 * hands out one lazily created proxy that the whole client shares.
 */
package com.landetia.wx.common.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.wx.rest.GenericResponse;
import java.util.List;

/**
 * Asynchronous side of {@link PreferenceGWTService}.
 */
public interface PreferenceGWTServiceAsync {

    void findPreference(String preferenceCode, AsyncCallback<GenericResponse<Preference>> callback);

    void deletePreference(String preferenceCode, AsyncCallback<GenericResponse<Void>> callback);

    void deletePreferenceForAllUsers(String applicationCode, String preferenceCode, AsyncCallback<GenericResponse<Void>> callback);

    void persistPreference(Preference preference, AsyncCallback<GenericResponse<Void>> callback);

    void persistPreferences(List<Preference> preferences, AsyncCallback<GenericResponse<Void>> callback);

    final class Util {

        private static PreferenceGWTServiceAsync instance;

        private Util() {
        }

        /**
         * Creates the proxy with GWT.create on the first call. Later calls return that same
         * instance, so every caller shares one proxy.
         */
        public static PreferenceGWTServiceAsync getInstance() {
            if (instance == null) {
                instance = GWT.create(PreferenceGWTService.class);
            }
            return instance;
        }
    }
}
