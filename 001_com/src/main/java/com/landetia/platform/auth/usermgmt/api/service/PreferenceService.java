package com.landetia.platform.auth.usermgmt.api.service;

import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.rest.GenericResponse;
import java.util.List;

/**
 * Service interface of PreferenceServiceImpl.
 */
public interface PreferenceService {

    GenericResponse<Preference> findPreference(String preferenceCode);

    GenericResponse<Void> deletePreference(String preferenceCode);

    GenericResponse<Void> deletePreferenceForAllUsers(String applicationCode, String preferenceCode);

    GenericResponse<Void> deletePreferencesThatContains(String applicationCode, String key);

    GenericResponse<Void> persistPreference(Preference preference);

    GenericResponse<Void> persistPreferences(List<Preference> preferences);
}
