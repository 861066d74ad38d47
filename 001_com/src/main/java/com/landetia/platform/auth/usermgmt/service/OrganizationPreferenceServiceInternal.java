package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.entity.OrganizationDb;
import com.landetia.platform.auth.usermgmt.entity.OrganizationPreferenceDb;
import com.landetia.platform.auth.usermgmt.mapper.PreferenceMapper;
import com.landetia.platform.auth.usermgmt.repository.OrganizationPreferenceRepository;
import com.landetia.platform.auth.usermgmt.repository.OrganizationRepository;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;
import java.util.ArrayList;
import java.util.List;

/**
 * Service interface of OrganizationPreferenceServiceInternalImpl.
 */
public interface OrganizationPreferenceServiceInternal {

    GenericResponse<List<Preference>> findOrganizationPreferences(String organizationCode);

    GenericResponse<List<Preference>> findOrganizationPreferences(String organizationCode, String preferencePrefix);

    GenericResponse<Preference> findOrganizationPreference(String organizationCode, String preferenceCode);

    GenericResponse<Void> deleteOrganizationPreference(String organizationCode, String preferenceCode);

    GenericResponse<Void> deletePreferencesThatContains(String applicationCode, String key);

    GenericResponse<Void> persistOrganizationPreference(String organizationCode, Preference preference);

    GenericResponse<Void> persistOrganizationPreferences(String organizationCode, List<Preference> preferences);
}
