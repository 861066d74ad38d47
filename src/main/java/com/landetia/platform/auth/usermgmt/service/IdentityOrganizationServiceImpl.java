/*
 * Answers identity questions for the current session user's organization, taken from
 * SessionUserDataService, by asking PermissionService or UserService. The permission checks scope
 * IDENTITY READ or ADMIN to the session organization code prefixed with "$$". A
 * VaiUnknownAccountException raised inside these checks yields false instead of propagating.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.IdentityOrganizationService;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.platform.auth.usermgmt.api.service.UserService;
import com.landetia.wx.rest.GenericResponse;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class IdentityOrganizationServiceImpl implements IdentityOrganizationService {
    /**
     * All three collaborators are final and set once through the constructor, so the component
     * keeps no other state.
     */
    private final UserService userService;
    private final SessionUserDataService sessionUserDataService;
    private final PermissionService permissionService;

    @Autowired
    public IdentityOrganizationServiceImpl(UserService userService, SessionUserDataService sessionUserDataService,
            PermissionService permissionService) {
        this.userService = userService;
        this.sessionUserDataService = sessionUserDataService;
        this.permissionService = permissionService;
    }

    @Override
    public boolean isReadPermittedInCurrentOrganization() {
        try {
            final String organizationCode = sessionUserDataService.getSessionUserData().getOrganizationCode();
            // ADMIN implies read access here, so holding either permission in the session
            // organization returns true.
            return permissionService.isPermitted(GenericPermission.IDENTITY, GenericPermission.READ, "$$" + organizationCode)
                    || permissionService.isPermitted(GenericPermission.IDENTITY, GenericPermission.ADMIN, "$$" + organizationCode);
        } catch (VaiUnknownAccountException e) {
            // When the session account cannot be resolved, the caller is treated as lacking
            // permission.
            return false;
        }
    }

    @Override
    public boolean isAdminPermittedInCurrentOrganization() {
        try {
            final String organizationCode = sessionUserDataService.getSessionUserData().getOrganizationCode();
            return permissionService.isPermitted(GenericPermission.IDENTITY, GenericPermission.ADMIN, "$$" + organizationCode);
        } catch (VaiUnknownAccountException e) {
            return false;
        }

    }

    @Override
    public Collection<String> findUsernamesInCurrentOrganization() {
        // This method applies no organization filter of its own: the list holds the username of
        // every user that findAllUsers returns. Any non-OK response gives an empty list.
        GenericResponse<List<User>> users = userService.findAllUsers();
        if (!users.isOk()) {
            return Collections.emptyList();
        }
        return users.getEntity().stream().map(User::getUsername).collect(Collectors.toList());
    }

    @Override
    public boolean userBelongToCurrentOrganization(String username) {
        try {
            // The session organization is read first, so an unknown account returns false before
            // any user lookup takes place.
            String currentOrgCode = sessionUserDataService.getSessionUserData().getOrganizationCode();
            GenericResponse<User> users = userService.findUserByUsername(username);
            if (!users.isOk()) {
                return false;
            }

            // True when any of the user's memberships matches the session organization code
            // exactly; a user with no memberships returns false.
            return users.getEntity().getOrganizationMemberships().stream()
                    .anyMatch(orgMembership -> orgMembership.getOrganizationCode().equals(currentOrgCode));
        } catch (VaiUnknownAccountException e) {
            return false;
        }

    }
}
