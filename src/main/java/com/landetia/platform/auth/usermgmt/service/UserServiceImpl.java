/*
 * Puts permission checks in front of UserServiceInternal. Reads call the internal service first,
 * then filter the result or replace it with unauthorized. Writes are checked before they are
 * delegated. The global IDENTITY ADMIN permission skips every write check, and IDENTITY READ or
 * ADMIN skips the read checks. Otherwise the checks use organization-scoped permissions, built
 * from ORGANIZATION_PREFIX plus each membership's organization code, and for reads the caller is
 * also allowed to see its own account. @Primary makes Spring inject this bean wherever a
 * UserService is required.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.AppAuthConst;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.usermgmt.api.resource.OrganizationMembership;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.platform.auth.usermgmt.api.service.UserService;
import com.landetia.platform.auth.util.PermissionHelper;
import com.landetia.wx.rest.GenericResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

/**
 * Users as the current user may see and change them: all of them with the identity permissions, else
 * the members of the organizations it reads or administers, and itself.
 */
@Component
@Primary
public class UserServiceImpl implements UserService {

    @Autowired
    UserServiceInternal userServiceInternal;

    @Autowired
    PermissionService permissionService;

    @Autowired
    PermissionHelper permissionHelper;

    private boolean isAdminPermitted() {
        return permissionService.isPermitted(GenericPermission.IDENTITY, GenericPermission.ADMIN);
    }

    private boolean isReadPermitted() {
        return permissionService.isPermitted(GenericPermission.IDENTITY, GenericPermission.READ) || isAdminPermitted();
    }

    /**
     * For READ, the result is true as soon as one membership grants organization ADMIN or READ.
     * For ADMIN, it is true only if every membership grants organization ADMIN. A user with no
     * memberships gives false for both. Example: with memberships A and B and ADMIN held only in
     * A, READ returns true at A, and ADMIN returns false at B.
     */
    private boolean isPermittedInOrganizations(User user, GenericPermission action) {
        List<OrganizationMembership> memberships = user.getOrganizationMemberships();
        if (memberships == null || memberships.isEmpty()) {
            return false;
        }
        for (OrganizationMembership membership : memberships) {
            String organization = AppAuthConst.ORGANIZATION_PREFIX + membership.getOrganizationCode();
            boolean permitted = permissionService.isPermitted(GenericPermission.ORGANIZATION, GenericPermission.ADMIN, organization)
                    || (action == GenericPermission.READ
                        && permissionService.isPermitted(GenericPermission.ORGANIZATION, GenericPermission.READ, organization));
            if (action == GenericPermission.READ && permitted) {
                return true;
            }
            if (action == GenericPermission.ADMIN && !permitted) {
                return false;
            }
        }
        // With ADMIN, this point means every membership passed. With READ, it means none did.
        return action == GenericPermission.ADMIN;
    }

    /**
     * A null or empty set counts as permitted, unlike a user without memberships in
     * isPermittedInOrganizations.
     */
    private boolean isAdminOfOrganizations(Set<String> orgCodes) {
        if (orgCodes != null) {
            for (String orgCode : orgCodes) {
                if (!permissionService.isPermitted(GenericPermission.ORGANIZATION, GenericPermission.ADMIN,
                        AppAuthConst.ORGANIZATION_PREFIX + orgCode)) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean mayRead(User user) {
        // The cheaper global check runs first. Then the caller may read its own account, and
        // finally organization READ or ADMIN on any of the user's memberships lets the read
        // through.
        return isReadPermitted() || permissionHelper.isSelf(user.getUsername()) || isPermittedInOrganizations(user, GenericPermission.READ);
    }

    private GenericResponse<User> readable(GenericResponse<User> response) {
        // Only successful responses are checked, so notFound and other errors pass through
        // unchanged instead of becoming unauthorized.
        if (response.isOk() && !mayRead(response.getEntity())) {
            return GenericResponse.unauthorized();
        }
        return response;
    }

    @Override
    public GenericResponse<List<User>> findAllUsers() {
        GenericResponse<List<User>> response = userServiceInternal.findAllUsers();
        // A failed response is returned as it is. Holders of global read get the full list without
        // per-user checks.
        if (!response.isOk() || isReadPermitted()) {
            return response;
        }
        List<User> users = new ArrayList<>();
        for (User user : response.getEntity()) {
            if (mayRead(user)) {
                users.add(user);
            }
        }
        return GenericResponse.ok(users);
    }

    @Override
    public GenericResponse<User> findUser(Long userId) {
        return readable(userServiceInternal.findUser(userId));
    }

    @Override
    public GenericResponse<User> findUserByUsername(String username) {
        return readable(userServiceInternal.findUserByUsername(username));
    }

    @Override
    public GenericResponse<Long> createUser(User user) {
        // The submitted user's memberships are checked, so a non-global admin must administer
        // every organization the new user is to join.
        if (!isAdminPermitted() && (user == null || !isPermittedInOrganizations(user, GenericPermission.ADMIN))) {
            return GenericResponse.unauthorized();
        }
        return userServiceInternal.createUser(user);
    }

    @Override
    public GenericResponse<Void> updateUser(User user, Set<String> orgCodesRemoved) {
        if (!isAdminPermitted()) {
            // The submitted memberships must all be administered by the caller, the same rule as
            // for creation.
            if (user == null || !isPermittedInOrganizations(user, GenericPermission.ADMIN)) {
                return GenericResponse.unauthorized();
            }
            // The stored user is checked as well, so an organization admin can change only users
            // whose current memberships all lie in organizations it administers. It must also
            // administer every organization it removes.
            GenericResponse<User> stored = userServiceInternal.findUser(user.getId());
            if (!stored.isOk()) {
                // Any failure to load the stored user is reported as notFound.
                return GenericResponse.notFound();
            }
            if (!isPermittedInOrganizations(stored.getEntity(), GenericPermission.ADMIN)
                    || !isAdminOfOrganizations(orgCodesRemoved)) {
                return GenericResponse.unauthorized();
            }
        }
        return userServiceInternal.updateUser(user, orgCodesRemoved);
    }

    @Override
    public GenericResponse<Void> deleteUser(Long userId) {
        if (!isAdminPermitted()) {
            GenericResponse<User> user = userServiceInternal.findUser(userId);
            if (!user.isOk()) {
                return GenericResponse.notFound();
            }
            // Without global admin, a caller can never delete its own account, even if it
            // administers all of that account's organizations.
            if (permissionHelper.isSelf(user.getEntity().getUsername())
                    || !isPermittedInOrganizations(user.getEntity(), GenericPermission.ADMIN)) {
                return GenericResponse.unauthorized();
            }
        }
        return userServiceInternal.deleteUser(userId);
    }
}
