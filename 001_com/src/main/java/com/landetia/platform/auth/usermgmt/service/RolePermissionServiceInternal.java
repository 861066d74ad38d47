package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.usermgmt.api.resource.Permission;
import com.landetia.platform.auth.usermgmt.api.resource.Role;
import com.landetia.platform.auth.usermgmt.entity.PermissionDb;
import com.landetia.platform.auth.usermgmt.entity.RoleDb;
import com.landetia.platform.auth.usermgmt.mapper.PermissionMapper;
import com.landetia.platform.auth.usermgmt.mapper.RoleMapper;
import com.landetia.platform.auth.usermgmt.repository.OrganizationMembershipRepository;
import com.landetia.platform.auth.usermgmt.repository.PermissionRepository;
import com.landetia.platform.auth.usermgmt.repository.RoleRepository;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Service interface of RolePermissionServiceInternalImpl.
 */
public interface RolePermissionServiceInternal {

    GenericResponse<List<Role>> findRoles();

    GenericResponse<List<Role>> findRoles(List<String> codeRoles);

    GenericResponse<Role> findRole(Long roleId);

    GenericResponse<Role> findRoleByRoleCode(String roleCode);

    GenericResponse<Void> deleteRole(Long roleId);

    GenericResponse<Long> createRole(Role role);

    GenericResponse<Long> updateRole(Role role);

    GenericResponse<Boolean> isRoleCodeUnique(String code);

    GenericResponse<List<Permission>> findPermissions();

    GenericResponse<Permission> findPermission(Long permissionId);

    GenericResponse<Void> deletePermission(String permissionCode);

    GenericResponse<Long> createPermission(Permission permission);
}
