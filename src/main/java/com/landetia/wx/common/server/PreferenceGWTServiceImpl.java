/*
 * Exposes user preference operations as a GWT RPC servlet. Each method forwards its arguments
 * unchanged to the injected PreferenceService and returns that service's GenericResponse as is, so
 * any validation or error reporting comes from the service.
 */
package com.landetia.wx.common.server;

import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.api.service.PreferenceService;
import com.landetia.wx.common.client.PreferenceGWTService;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;
import com.landetia.wx.rest.GenericResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class PreferenceGWTServiceImpl extends XsrfProtectedBaseGWTService implements PreferenceGWTService {

    private static final long serialVersionUID = 1587497563814538656L;

    /**
     * Marked transient so the injected service is left out when the Serializable servlet is
     * serialized; only injection sets it.
     */
    @Autowired
    private transient PreferenceService preferenceService;

    @Override
    public GenericResponse<Preference> findPreference(final String preferenceCode) {
        return preferenceService.findPreference(preferenceCode);
    }

    @Override
    public GenericResponse<Void> deletePreference(final String preferenceCode) {
        return preferenceService.deletePreference(preferenceCode);
    }

    @Override
    public GenericResponse<Void> deletePreferenceForAllUsers(final String applicationCode, final String preferenceCode) {
        return preferenceService.deletePreferenceForAllUsers(applicationCode, preferenceCode);
    }

    @Override
    public GenericResponse<Void> persistPreference(final Preference preference) {
        return preferenceService.persistPreference(preference);
    }

    @Override
    public GenericResponse<Void> persistPreferences(final List<Preference> preferences) {
        return preferenceService.persistPreferences(preferences);
    }

}
