/*
 * Declares reads, deletes and writes of organization preferences, addressed by organization code
 * and preference code, each result wrapped in a GenericResponse.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.wx.rest.GenericResponse;
import java.util.List;

/**
 * Organization preferences without permission checks.
 */
public interface OrganizationPreferenceServiceInternal {

    GenericResponse<List<Preference>> findOrganizationPreferences(String organizationCode);

    /**
     * Overload that narrows the organization's preferences by a code prefix.
     */
    GenericResponse<List<Preference>> findOrganizationPreferences(String organizationCode, String preferencePrefix);

    GenericResponse<Preference> findOrganizationPreference(String organizationCode, String preferenceCode);

    GenericResponse<Void> deleteOrganizationPreference(String organizationCode, String preferenceCode);

    /**
     * Keyed by an application code and a key rather than by organization code.
     */
    GenericResponse<Void> deletePreferencesThatContains(String applicationCode, String key);

    /**
     * The single form takes one Preference; the next takes a list for the same organization.
     */
    GenericResponse<Void> persistOrganizationPreference(String organizationCode, Preference preference);

    GenericResponse<Void> persistOrganizationPreferences(String organizationCode, List<Preference> preferences);
}
