/*
 * Declares user preference operations that take a username instead of a user id, with each outcome
 * wrapped in a GenericResponse. The two delete-by-code methods act across all users.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.wx.rest.GenericResponse;
import java.util.List;

/**
 * User preferences without permission checks.
 */
public interface UserPreferenceServiceInternal {

    GenericResponse<List<Preference>> findUserPreferences(String username);

    /**
     * In the implementation, the prefix is matched against the start of the preference code.
     */
    GenericResponse<List<Preference>> findUserPreferences(String username, String preferencePrefix);

    GenericResponse<Preference> findUserPreference(String username, String preferenceCode);

    GenericResponse<Void> deleteUserPreference(String username, String preferenceCode);

    GenericResponse<Void> deletePreferenceForAllUsers(String applicationCode, String preferenceCode);

    GenericResponse<Void> deletePreferencesThatContains(String applicationCode, String key);

    GenericResponse<Void> persistUserPreference(String username, Preference preference);
}
