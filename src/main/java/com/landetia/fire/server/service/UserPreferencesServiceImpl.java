/*
 * Reads and saves the current user's UI preferences as code/value pairs, keyed by the username
 * taken from the session. Reading leaves out values that SharedUtil.isDefined rejects. Updating
 * overwrites matching stored codes, adds the remaining codes as new preferences, and passes the
 * full combined list to persistUserPreferences.
 */
package com.landetia.fire.server.service;

import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.api.service.UserPreferenceService;
import com.landetia.wx.common.shared.SharedUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * User preferences are user-based settings that are modified on the UI and must be persisted.
 */
@Service("userPreferencesService")
public class UserPreferencesServiceImpl implements UserPreferencesService {

    private static final Logger LOGGER = LoggerFactory.getLogger(UserPreferencesServiceImpl.class);

    @Inject
    private UserPreferenceService userPreferenceService;

    @Inject
    private UserLoginService userLoginService;

    @Timed
    @Override
    public Map<String, String> getPreferences() {
        String userId;
        try {
            // Session lookup failures are wrapped in an unchecked exception, because the interface
            // methods declare no checked exceptions.
            userId = userLoginService.getSessionUserData().getUsername();
        } catch (UserDoesNotExistException | ClientLicenseException e) {
            throw new RuntimeException("Error getting user session.", e);
        }

        List<Preference> userPreferences = userPreferenceService.findUserPreferences(userId).getEntity();

        Map<String, String> result = new HashMap<>();
        for (Preference userPreference : userPreferences) {
            String value = userPreference.getValue();
            if (SharedUtil.isDefined(value)) {
                result.put(userPreference.getCode(), value);
            }
        }

        LOGGER.debug("Get preferences: " + result);
        return result;
    }

    @Timed
    @Override
    public void updatePreferences(Map<String, String> updates) {
        LOGGER.debug("Set preferences to: " + updates);
        String userId;
        try {
            userId = userLoginService.getSessionUserData().getUsername();
        } catch (UserDoesNotExistException | ClientLicenseException e) {
            throw new RuntimeException("Error getting user session.", e);
        }

        List<Preference> preferences = userPreferenceService.findUserPreferences(userId).getEntity();
        List<Preference> newPreferences = new ArrayList<>();
        // Update existing preferences/prefs to be persisted
        for (Preference preference : preferences) {
            String name = preference.getCode();
            // Removing the matched code ensures the loop below adds only codes not already stored.
            // It changes the caller's map, so an unmodifiable map throws
            // UnsupportedOperationException here.
            if (updates.containsKey(name)) {
                preference.setValue(updates.get(name));
                updates.remove(name);
            }
            // Stored preferences not named in updates are kept unchanged in the list to be
            // persisted.
            newPreferences.add(preference);
        }

        // Any remaining updates must be new
        for (Map.Entry<String,String> e : updates.entrySet()) {
            String name = e.getKey();
            String value = e.getValue();
            newPreferences.add(new Preference(name, value));
        }

        userPreferenceService.persistUserPreferences(userId, newPreferences);
    }
}
