package com.landetia.platform.auth.usermgmt.api.service;

import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.entity.OrganizationMembershipDb;
import com.landetia.platform.auth.usermgmt.entity.UserDb;
import com.landetia.platform.auth.usermgmt.repository.UserRepository;
import com.landetia.platform.auth.util.PermissionHelper;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.springframework.context.annotation.Primary;

/**
 * Service interface of UserPreferenceServiceImpl.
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
