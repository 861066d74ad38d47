/*
 * Declares role and permission operations on the service forms, each result wrapped in a
 * GenericResponse.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.usermgmt.api.resource.Permission;
import com.landetia.platform.auth.usermgmt.api.resource.Role;
import com.landetia.wx.rest.GenericResponse;
import java.util.List;

/**
 * Roles and permissions without permission checks.
 */
public interface RolePermissionServiceInternal {

    GenericResponse<List<Role>> findRoles();

    /**
     * Overload restricted to the given role codes.
     */
    GenericResponse<List<Role>> findRoles(List<String> codeRoles);

    GenericResponse<Role> findRole(Long roleId);

    GenericResponse<Role> findRoleByRoleCode(String roleCode);

    GenericResponse<Void> deleteRole(Long roleId);

    GenericResponse<Long> createRole(Role role);

    /**
     * Unlike the Void updates of the other services, this yields a Long.
     */
    GenericResponse<Long> updateRole(Role role);

    GenericResponse<Boolean> isRoleCodeUnique(String code);

    GenericResponse<List<Permission>> findPermissions();

    GenericResponse<Permission> findPermission(Long permissionId);

    /**
     * Permissions are deleted by code, while roles are deleted by id.
     */
    GenericResponse<Void> deletePermission(String permissionCode);

    GenericResponse<Long> createPermission(Permission permission);
}
