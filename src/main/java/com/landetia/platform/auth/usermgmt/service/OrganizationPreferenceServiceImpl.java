/*
 * Guards organization-preference operations with permission checks and delegates to
 * OrganizationPreferenceServiceInternal when they pass, returning an unauthorized response
 * otherwise. Per-organization checks are scoped with the organization code prefixed by "$$" and
 * accept either the ORGANIZATION or the ORG_PREFERENCE permission. Reads accept READ or ADMIN,
 * while deletes and writes need ADMIN. Deleting by application and key uses its own check, scoped
 * by application code with "##" or granted by unscoped ADMIN permissions. Bulk persistence reuses
 * the single-preference method, so each item passes the same check.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.api.service.OrganizationPreferenceService;
import com.landetia.wx.rest.GenericResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Primary
@Component
public class OrganizationPreferenceServiceImpl implements OrganizationPreferenceService {

    @Autowired
    PermissionService permissionService;

    @Autowired
    OrganizationPreferenceServiceInternal organizationPreferenceServiceInternal;


    /**
     * ADMIN on either resource implies read; otherwise READ on ORGANIZATION or on ORG_PREFERENCE
     * is enough. Evaluation stops at the first permission that matches.
     */
    private boolean isPermittedRead(final String organizationCode) {
        return isPermittedAdmin(organizationCode) ||
                permissionService.isPermitted(GenericPermission.ORGANIZATION, GenericPermission.READ, "$$" + organizationCode) ||
                permissionService.isPermitted(GenericPermission.ORG_PREFERENCE, GenericPermission.READ, "$$" + organizationCode);
    }


    /**
     * Example: for organization "ACME", returns true if the caller holds ORGANIZATION ADMIN or
     * ORG_PREFERENCE ADMIN with scope "$$ACME".
     */
    private boolean isPermittedAdmin(final String organizationCode) {
        return permissionService.isPermitted(GenericPermission.ORGANIZATION, GenericPermission.ADMIN, "$$" + organizationCode) ||
                permissionService.isPermitted(GenericPermission.ORG_PREFERENCE, GenericPermission.ADMIN, "$$" + organizationCode);
    }


    @Override
    public GenericResponse<List<Preference>> findOrganizationPreferences(String organizationCode) {

        if (!isPermittedRead(organizationCode) && !isPermittedAdmin(organizationCode)) {
            return GenericResponse.unauthorized();
        }

        return organizationPreferenceServiceInternal.findOrganizationPreferences(organizationCode);
    }


    @Override
    public GenericResponse<List<Preference>> findOrganizationPreferences(String organizationCode, String preferencePrefix) {

        if (!isPermittedRead(organizationCode) && !isPermittedAdmin(organizationCode)) {
            return GenericResponse.unauthorized();
        }

        return organizationPreferenceServiceInternal.findOrganizationPreferences(organizationCode, preferencePrefix);
    }


    @Override
    public GenericResponse<Preference> findOrganizationPreference(String organizationCode, String preferenceCode) {

        if (!isPermittedRead(organizationCode) && !isPermittedAdmin(organizationCode)) {
            return GenericResponse.unauthorized();
        }

        return organizationPreferenceServiceInternal.findOrganizationPreference(organizationCode, preferenceCode);
    }


    @Override
    public GenericResponse<Void> deleteOrganizationPreference(String organizationCode, String preferenceCode) {

        if (!isPermittedAdmin(organizationCode)) {
            return GenericResponse.unauthorized();
        }

        return organizationPreferenceServiceInternal.deleteOrganizationPreference(organizationCode, preferenceCode);
    }


    @Override
    public GenericResponse<Void> deletePreferencesThatContains(String applicationCode, String key) {

        // Any one of three grants suffices: APP_DESKTOP ADMIN scoped to "##" plus the application
        // code, or unscoped ADMIN on APPLICATION or on ORG_PREFERENCE. No organization scope is
        // involved in this check.
        if (!permissionService.isPermitted(GenericPermission.APP_DESKTOP, GenericPermission.ADMIN, "##" + applicationCode) &&
                !permissionService.isPermitted(GenericPermission.APPLICATION, GenericPermission.ADMIN) &&
                !permissionService.isPermitted(GenericPermission.ORG_PREFERENCE, GenericPermission.ADMIN)) {
            return GenericResponse.unauthorized();
        }

        return organizationPreferenceServiceInternal.deletePreferencesThatContains(applicationCode, key);
    }


    @Override
    public GenericResponse<Void> persistOrganizationPreference(String organizationCode, Preference preference) {

        if (!isPermittedAdmin(organizationCode)) {
            return GenericResponse.unauthorized();
        }

        return organizationPreferenceServiceInternal.persistOrganizationPreference(organizationCode, preference);
    }


    @Override
    public GenericResponse<Void> persistOrganizationPreferences(String organizationCode, List<Preference> preferences) {

        // Preferences are persisted one at a time in list order, and the loop returns the first
        // non-OK response, so later preferences are not attempted. An empty list returns OK
        // without any permission check.
        for (Preference preference : preferences) {
            final GenericResponse<Void> response = persistOrganizationPreference(organizationCode, preference);
            if (!response.isOk()) {
                return response;
            }
        }

        return GenericResponse.ok();
    }
}
