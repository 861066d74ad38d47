package com.landetia.fire.server.service;

import java.util.Map;

/**
 * User preferences are user-based settings that are modified on the UI and
 * must be persisted.
 */
public interface UserPreferencesService {
    
    /**
     * Merges the given codes into the stored preferences; codes not given keep their values.
     */
    public void updatePreferences(Map<String, String> input);
    
    public Map<String, String> getPreferences();
}
