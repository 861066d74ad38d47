/*
 * Serves the preferences of the user in the current session, keeping a session copy, the user's
 * stored preferences and the organization's stored preferences in step. Session user data supplies
 * the username and organization code, and holds the values that lookups read. Writes update the
 * session, then the organization's preferences when the caller has ADMIN on ORG_PREFERENCE for
 * their own organization, and finally the user's preferences, whose response is returned.
 * Organization-level failures are only logged. An unknown session account in the methods that use
 * session data becomes an unauthorized response.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.api.service.OrganizationPreferenceService;
import com.landetia.platform.auth.usermgmt.api.service.PreferenceService;
import com.landetia.platform.auth.usermgmt.api.service.UserPreferenceService;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.rest.GenericResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PreferenceServiceImpl implements PreferenceService {

    private static final Logger logger = LoggerFactory.getLogger(PreferenceServiceImpl.class);

    private final UserPreferenceService userPreferenceService;
    private final OrganizationPreferenceService organizationPreferenceService;
    private final SessionUserDataService sessionUserDataService;
    private final PermissionService permissionService;

    @Autowired
    public PreferenceServiceImpl(
            UserPreferenceService userPreferenceService,
            OrganizationPreferenceService organizationPreferenceService,
            SessionUserDataService sessionUserDataService,
            PermissionService permissionService
    ) {
        this.userPreferenceService = userPreferenceService;
        this.organizationPreferenceService = organizationPreferenceService;
        this.sessionUserDataService = sessionUserDataService;
        this.permissionService = permissionService;
    }

    protected String getUserName() throws VaiUnknownAccountException {
        return sessionUserDataService.getSessionUserData().getUsername();
    }

    protected String getOrganizationCode() throws VaiUnknownAccountException {
        return sessionUserDataService.getSessionUserData().getOrganizationCode();
    }

    @Override
    public GenericResponse<Preference> findPreference(String preferenceCode) {
        try {
            // Only the session copy is consulted, not the stored user or organization preferences,
            // and a null value means not found.
            final String preferenceValue = sessionUserDataService.getSessionPreference(preferenceCode);
            return ((preferenceValue != null) ?
                    GenericResponse.ok(new Preference(preferenceCode, preferenceValue)) :
                    GenericResponse.notFound());
        } catch (VaiUnknownAccountException uaex) {
            return GenericResponse.unauthorized();
        }
    }

    @Override
    public GenericResponse<Void> deletePreference(String preferenceCode) {
        try {
            String organizationCode = getOrganizationCode();
            // An organization admin removes the preference from the session and from the
            // organization. A failed organization delete is only logged and does not change the
            // result, which comes from the user-level delete below.
            if (permissionService.isPermitted(GenericPermission.ORG_PREFERENCE, GenericPermission.ADMIN,
                    "$$" + organizationCode)) {
                sessionUserDataService.removeSessionPreference(preferenceCode);
                GenericResponse<Void> response = organizationPreferenceService
                        .deleteOrganizationPreference(organizationCode, preferenceCode);
                if (!response.isOk()) {
                    logger.warn("Failed deleting {} from {} preferences: {}", preferenceCode, organizationCode, response);
                }
            } else {
                // Without admin rights the organization value stays, so the session falls back to
                // it. If the organization stores this code with value "dark", the session keeps
                // "dark" after the user's own value is deleted; otherwise the code is dropped from
                // the session.
                GenericResponse<Preference> orgPreference = organizationPreferenceService
                        .findOrganizationPreference(organizationCode, preferenceCode);
                if (orgPreference.isOk()) {
                    sessionUserDataService.addOrUpdateSessionPreference(
                            preferenceCode, orgPreference.getEntity().getValue());
                } else {
                    sessionUserDataService.removeSessionPreference(preferenceCode);
                }
            }
            // The user-level delete runs for every caller, admin or not, and its response is the
            // one returned.
            return userPreferenceService.deleteUserPreference(getUserName(), preferenceCode);
        } catch (VaiUnknownAccountException uaex) {
            return GenericResponse.unauthorized();
        }
    }

    @Override
    public GenericResponse<Void> deletePreferenceForAllUsers(String applicationCode, String preferenceCode) {
        // Only user preferences are touched, and organization preferences with the same code
        // remain.
        return userPreferenceService.deletePreferenceForAllUsers(applicationCode, preferenceCode);
    }

    @Override
    public GenericResponse<Void> deletePreferencesThatContains(String applicationCode, String key) {
        // User preferences are cleared first, and organization preferences only when that
        // succeeded, so a user-level failure leaves organization rows in place.
        GenericResponse<Void> response = userPreferenceService.deletePreferencesThatContains(applicationCode, key);
        if(!response.isOk()) {
            return response;
        } else {
            return organizationPreferenceService.deletePreferencesThatContains(applicationCode, key);
        }
    }

    @Override
    public GenericResponse<Void> persistPreference(Preference preference) {
        try {
            String organizationCode = getOrganizationCode();
            // The session is updated before the permission check, so the new value shows in this
            // session even if neither stored write succeeds.
            sessionUserDataService.addOrUpdateSessionPreference(preference.getCode(), preference.getValue());
            if (permissionService.isPermitted(GenericPermission.ORG_PREFERENCE, GenericPermission.ADMIN,
                    "$$" + organizationCode)) {
                // For an organization admin the value also becomes the organization's preference,
                // and a failure there is only logged.
                GenericResponse<Void> response = organizationPreferenceService.persistOrganizationPreference(
                        organizationCode, preference);
                if (!response.isOk()) {
                    logger.warn("Failed persisting {} on {} preferences: {}", preference.getCode(), organizationCode, response);
                }
            }
            return userPreferenceService.persistUserPreference(getUserName(), preference);
        } catch (VaiUnknownAccountException uaex) {
            return GenericResponse.unauthorized();
        }
    }

    @Override
    public GenericResponse<Void> persistPreferences(List<Preference> preferences) {
        try {
            String organizationCode = getOrganizationCode();
            for (Preference preference : preferences) {
                // Every element goes into the session, in list order, before any stored write.
                sessionUserDataService.addOrUpdateSessionPreference(preference.getCode(), preference.getValue());
            }
            if (permissionService.isPermitted(GenericPermission.ORG_PREFERENCE, GenericPermission.ADMIN,
                    "$$" + organizationCode)) {
                // The organization receives the whole list in one call. Its outcome is only
                // logged, and the user-level save below decides the result.
                GenericResponse<Void> response = organizationPreferenceService.persistOrganizationPreferences(
                        organizationCode, preferences);
                if (!response.isOk()) {
                    logger.warn("Failed persisting preferences on {} preferences: {}", organizationCode, response);
                }
            }
            return userPreferenceService.persistUserPreferences(getUserName(), preferences);
        } catch (VaiUnknownAccountException uaex) {
            return GenericResponse.unauthorized();
        }
    }

}
