/*
 * Puts access checks in front of user preference operations and then delegates them to
 * UserPreferenceServiceInternal. Per-user calls go through verifyPreferenceAccess. It returns null
 * to mean allowed, or a finished not-found or unauthorized response that the caller returns as is.
 * Its type parameter lets one check serve every return type. Reads pass requiresAdmin false, while
 * writes and deletes pass true. Deletions across all users skip the user lookup and instead accept
 * any one of three admin grants. persistUserPreferences repeats the single persist for each item.
 */
package com.landetia.platform.auth.usermgmt.service;

import static com.landetia.platform.auth.resource.GenericPermission.ADMIN;
import static com.landetia.platform.auth.resource.GenericPermission.APPLICATION;
import static com.landetia.platform.auth.resource.GenericPermission.APP_DESKTOP;
import static com.landetia.platform.auth.resource.GenericPermission.PREFERENCE;
import static com.landetia.platform.auth.resource.GenericPermission.READ;
import static com.landetia.wx.rest.GenericResponse.ok;

import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.api.service.UserPreferenceService;
import com.landetia.platform.auth.usermgmt.entity.OrganizationMembershipDb;
import com.landetia.platform.auth.usermgmt.entity.UserDb;
import com.landetia.platform.auth.usermgmt.repository.UserRepository;
import com.landetia.platform.auth.util.PermissionHelper;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Component
@Primary
public class UserPreferenceServiceImpl implements UserPreferenceService {

    @Autowired
    UserRepository userRepository;

    @Autowired
    UserPreferenceServiceInternal userPreferenceServiceInternal;

    @Autowired
    PermissionService permissionService;

    @Autowired
    PermissionHelper permissionHelper;

    /**
     * The membership set of the returned user feeds getOrgCodes, so organization-scoped permission
     * checks depend on this query.
     */
    private UserDb findUserDb(String username) {
        return userRepository.findWithOrgCodesByUsernameIgnoreCase(username);
    }

    @Override
    public GenericResponse<List<Preference>> findUserPreferences(String username) {
        GenericResponse<List<Preference>> verificationResult = verifyPreferenceAccess(username, false);
        if (verificationResult != null) {
            return verificationResult;
        }
        return userPreferenceServiceInternal.findUserPreferences(username);
    }

    @Override
    public GenericResponse<List<Preference>> findUserPreferences(String username, String preferencePrefix) {
        GenericResponse<List<Preference>> verificationResult = verifyPreferenceAccess(username, false);
        if (verificationResult != null) {
            return verificationResult;
        }
        return userPreferenceServiceInternal.findUserPreferences(username, preferencePrefix);
    }

    @Override
    public GenericResponse<Preference> findUserPreference(String username, String preferenceCode) {
        GenericResponse<Preference> verificationResult = verifyPreferenceAccess(username, false);
        if (verificationResult != null) {
            return verificationResult;
        }
        return userPreferenceServiceInternal.findUserPreference(username, preferenceCode);
    }

    @Override
    public GenericResponse<Void> deleteUserPreference(String username, String code) {
        GenericResponse<Void> verificationResult = verifyPreferenceAccess(username, true);
        if (verificationResult != null) {
            return verificationResult;
        }
        return userPreferenceServiceInternal.deleteUserPreference(username, code);
    }

    @Override
    public GenericResponse<Void> deletePreferenceForAllUsers(String applicationCode, String code) {
        // Any one grant suffices: desktop admin scoped by the "##"-prefixed application code,
        // APPLICATION ADMIN, or PREFERENCE ADMIN.
        if (!permissionService.isPermitted(APP_DESKTOP, ADMIN, "##" + applicationCode) &&
                !permissionService.isPermitted(APPLICATION, ADMIN) &&
                !permissionService.isPermitted(PREFERENCE, ADMIN)) {
            return GenericResponse.unauthorized();
        }
        return userPreferenceServiceInternal.deletePreferenceForAllUsers(applicationCode, code);
    }

    @Override
    public GenericResponse<Void> deletePreferencesThatContains(String applicationCode, String key) {
        if (!permissionService.isPermitted(APP_DESKTOP, ADMIN, "##" + applicationCode) &&
                !permissionService.isPermitted(APPLICATION, ADMIN) &&
                !permissionService.isPermitted(PREFERENCE, ADMIN)) {
            return GenericResponse.unauthorized();
        }
        return userPreferenceServiceInternal.deletePreferencesThatContains(applicationCode, key);
    }

    @Override
    public GenericResponse<Void> persistUserPreference(String username, Preference preference) {
        GenericResponse<Void> verificationResult = verifyPreferenceAccess(username, true);
        if (verificationResult != null) {
            return verificationResult;
        }
        return userPreferenceServiceInternal.persistUserPreference(username, preference);
    }

    /**
     * The user themself is always allowed. Another user's preferences are readable with PREFERENCE
     * READ or ADMIN in one of that user's organizations, and writes need ADMIN there. For example,
     * a reader from the same organization may list another user's preferences but gets
     * UNAUTHORIZED on persist. An unknown username yields not found before any permission check.
     */
    public <T> GenericResponse<T> verifyPreferenceAccess(String username, boolean requiresAdmin) {
        UserDb userDb = findUserDb(username);
        if (userDb == null) {
            return GenericResponse.notFound();
        }
        // The self test uses the stored username rather than the argument as passed.
        boolean self = permissionHelper.isSelf(userDb.getUsername());
        Set<String> orgCodes = getOrgCodes(userDb.getOrganizationMembershipDbs());
        // Access for the user themself, for preference admins, and for preference
        // readers when no admin rights are required
        if (!self &&
                (requiresAdmin || !permissionHelper.isPermitted(orgCodes, PREFERENCE, READ, false)) &&
                !permissionHelper.isPermitted(orgCodes, PREFERENCE, ADMIN, false)) {
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED);
        }
        return null;
    }

    @Override
    public GenericResponse<Void> persistUserPreferences(String username, List<Preference> preferences) {
        // Each item re-runs the access check and the user lookup. The first non-ok response is
        // returned, and items before it have already been handed to persist. An empty list returns
        // ok.
        for (Preference preference : preferences) {
            GenericResponse<Void> response = persistUserPreference(username, preference);
            if (!response.isOk()) {
                return response;
            }
        }
        return ok();
    }

    /**
     * Collects one organization code per membership, with duplicates collapsing in the set. A null
     * membership set gives an empty set, so organization-scoped checks then find no organizations.
     */
    protected static Set<String> getOrgCodes(Set<OrganizationMembershipDb> organizationMembershipDbs) {
        Set<String> codes = new HashSet<>();
        if (organizationMembershipDbs != null) {
            for (OrganizationMembershipDb organizationMembershipDb : organizationMembershipDbs) {
                codes.add(organizationMembershipDb.getOrganizationDb().getCode());
            }
        }
        return codes;
    }
}
