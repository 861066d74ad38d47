/*
 * Contract for the preferences of any named user, with every result wrapped in a GenericResponse.
 * It mirrors OrganizationPreferenceService, taking a username where that interface takes an
 * organization code. deletePreferenceForAllUsers and deletePreferencesThatContains take an
 * application code instead of a username.
 */
package com.landetia.platform.auth.usermgmt.api.service;

import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.wx.rest.GenericResponse;
import java.util.List;

/**
 * User preferences, checked against the current user's permissions.
 */
public interface UserPreferenceService {

    GenericResponse<List<Preference>> findUserPreferences(String username);

    GenericResponse<List<Preference>> findUserPreferences(String username, String preferencePrefix);

    GenericResponse<Preference> findUserPreference(String username, String preferenceCode);

    GenericResponse<Void> deleteUserPreference(String username, String code);

    GenericResponse<Void> deletePreferenceForAllUsers(String applicationCode, String code);

    GenericResponse<Void> deletePreferencesThatContains(String applicationCode, String key);

    GenericResponse<Void> persistUserPreference(String username, Preference preference);

    GenericResponse<Void> persistUserPreferences(String username, List<Preference> preferences);
}
