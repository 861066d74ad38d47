/*
 * Puts a permission check in front of each role and permission operation, then hands the call to
 * RolePermissionServiceInternal, which does the work. A guarded method asks PermissionService
 * first. If the check fails, it returns an unauthorized response and the internal service is never
 * called. Otherwise the internal response is returned unchanged. Role and permission lookups by id
 * or code accept either ROLE READ or ROLE ADMIN, and role writes need ROLE ADMIN. Permission
 * writes accept ROLE ADMIN or APPLICATION ADMIN. The list methods and the code-uniqueness check
 * pass through with no check at all.
 */
package com.landetia.platform.auth.usermgmt.service;

import static com.landetia.platform.auth.resource.GenericPermission.ADMIN;
import static com.landetia.platform.auth.resource.GenericPermission.APPLICATION;
import static com.landetia.platform.auth.resource.GenericPermission.READ;
import static com.landetia.platform.auth.resource.GenericPermission.ROLE;
import static com.landetia.wx.rest.GenericResponse.unauthorized;

import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.usermgmt.api.resource.Permission;
import com.landetia.platform.auth.usermgmt.api.resource.Role;
import com.landetia.platform.auth.usermgmt.api.service.RolePermissionService;
import com.landetia.wx.rest.GenericResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Component
@Primary
public class RolePermissionServiceImpl implements RolePermissionService {

    /**
     * Answers whether the current caller holds a given resource and action pair; it is consulted
     * before any guarded delegation.
     */
    @Autowired
    PermissionService permissionService;

    /**
     * Performs the actual repository work; every method here ends by returning its response.
     */
    @Autowired
    RolePermissionServiceInternal rolePermissionServiceInternal;

    @Override
    public GenericResponse<List<Role>> findRoles() {
        // No permission needed
        return rolePermissionServiceInternal.findRoles();
    }

    @Override
    public GenericResponse<List<Role>> findRoles(List<String> codeRoles) {
        // No permission needed
        return rolePermissionServiceInternal.findRoles(codeRoles);
    }

    @Override
    public GenericResponse<Role> findRole(Long roleId) {
        // Denial needs both checks to fail, so a caller holding only ROLE ADMIN can still read
        // without ROLE READ.
        if (!permissionService.isPermitted(ROLE, READ) && !permissionService.isPermitted(ROLE, ADMIN)) {
            return unauthorized();
        }
        return rolePermissionServiceInternal.findRole(roleId);
    }

    @Override
    public GenericResponse<Role> findRoleByRoleCode(String roleCode) {
        if (!permissionService.isPermitted(ROLE, READ) && !permissionService.isPermitted(ROLE, ADMIN)) {
            return unauthorized();
        }
        return rolePermissionServiceInternal.findRoleByRoleCode(roleCode);
    }

    @Override
    @UserTx
    public GenericResponse<Void> deleteRole(Long roleId) {
        // Deleting, creating and updating roles accept ROLE ADMIN alone; READ is never enough for
        // a write.
        if (!permissionService.isPermitted(ROLE, ADMIN)) {
            return unauthorized();
        }
        return rolePermissionServiceInternal.deleteRole(roleId);
    }

    @Override
    public GenericResponse<Long> createRole(Role role) {
        if (!permissionService.isPermitted(ROLE, ADMIN)) {
            return unauthorized();
        }
        return rolePermissionServiceInternal.createRole(role);
    }

    @Override
    public GenericResponse<Long> updateRole(Role role) {
        if (!permissionService.isPermitted(ROLE, ADMIN)) {
            return unauthorized();
        }
        return rolePermissionServiceInternal.updateRole(role);
    }

    @Override
    public GenericResponse<Boolean> isRoleCodeUnique(String code) {
        // No permission needed
        return rolePermissionServiceInternal.isRoleCodeUnique(code);
    }

    @Override
    public GenericResponse<List<Permission>> findPermissions() {
        // No permission needed
        return rolePermissionServiceInternal.findPermissions();
    }

    @Override
    public GenericResponse<Permission> findPermission(Long permissionId) {
        // Reading a single permission is gated by ROLE rights, the same pair used for reading a
        // role.
        if (!permissionService.isPermitted(ROLE, READ) && !permissionService.isPermitted(ROLE, ADMIN)) {
            return unauthorized();
        }
        return rolePermissionServiceInternal.findPermission(permissionId);
    }

    @Override
    public GenericResponse<Void> deletePermission(String permissionCode) {
        // Unlike role writes, permission writes also accept APPLICATION ADMIN as an alternative to
        // ROLE ADMIN.
        if (!permissionService.isPermitted(ROLE, ADMIN) && !permissionService.isPermitted(APPLICATION, ADMIN)) {
            return unauthorized();
        }
        return rolePermissionServiceInternal.deletePermission(permissionCode);
    }

    @Override
    public GenericResponse<Long> createPermission(Permission permission) {
        if (!permissionService.isPermitted(ROLE, ADMIN) && !permissionService.isPermitted(APPLICATION, ADMIN)) {
            return unauthorized();
        }
        return rolePermissionServiceInternal.createPermission(permission);
    }

}
