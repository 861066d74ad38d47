/*
 * Contract for the current user's preferences; no method takes a username, so the user comes from
 * the calling context. Single preferences are found, deleted or persisted by code. The two bulk
 * deletions also take an application code.
 */
package com.landetia.platform.auth.usermgmt.api.service;

import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.wx.rest.GenericResponse;
import java.util.List;

/**
 * Preferences of the current user, kept in its session and stored.
 */
public interface PreferenceService {

    GenericResponse<Preference> findPreference(String preferenceCode);

    GenericResponse<Void> deletePreference(String preferenceCode);

    GenericResponse<Void> deletePreferenceForAllUsers(String applicationCode, String preferenceCode);

    GenericResponse<Void> deletePreferencesThatContains(String applicationCode, String key);

    GenericResponse<Void> persistPreference(Preference preference);

    GenericResponse<Void> persistPreferences(List<Preference> preferences);
}
