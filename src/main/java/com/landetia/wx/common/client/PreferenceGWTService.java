/*
 * Declares the synchronous GWT RPC contract for finding, deleting and saving user preferences by
 * code. Each call answers with a GenericResponse wrapper, and client code calls it through the
 * matching async interface.
 */
package com.landetia.wx.common.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.wx.rest.GenericResponse;
import java.util.List;

/**
 * GWT RPC service, served at {prefix}/desktop/PreferenceService.
 */
@RemoteServiceRelativePath("desktop/PreferenceService")
public interface PreferenceGWTService extends RemoteService {

    GenericResponse<Preference> findPreference(String preferenceCode);

    GenericResponse<Void> deletePreference(String preferenceCode);

    /**
     * Unlike deletePreference, this one also takes an application code and removes the preference
     * for every user.
     */
    GenericResponse<Void> deletePreferenceForAllUsers(String applicationCode, String preferenceCode);

    GenericResponse<Void> persistPreference(Preference preference);

    /**
     * Saves a whole list in one round trip instead of one call per preference.
     */
    GenericResponse<Void> persistPreferences(List<Preference> preferences);
}
