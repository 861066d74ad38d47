/*
 * Reads and changes roles and permissions through the repositories, mapping between entity and API
 * objects with the mappers, and reports each outcome as a GenericResponse carrying localized
 * messages. The class is annotated @UserTx(readOnly = true), while each write method carries its
 * own @UserTx without that flag. Role validation collects every problem into one message list and
 * returns them all together with CLIENT_ERROR. A role cannot be deleted while any organization
 * membership references it. Deleting a permission first detaches it from each role that holds it.
 */
package com.landetia.platform.auth.usermgmt.service;

import static com.landetia.wx.rest.GenericResponse.notFound;
import static com.landetia.wx.rest.GenericResponse.ok;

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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@UserTx(readOnly = true)
public class RolePermissionServiceInternalImpl implements RolePermissionServiceInternal {

    @Autowired
    I18NMessages<GenericMessages> genericMessages;

    @Autowired
    RoleRepository roleRepository;

    @Autowired
    PermissionRepository permissionRepository;

    @Autowired
    OrganizationMembershipRepository organizationMembershipRepository;

    @Autowired
    RoleMapper roleMapper;

    @Autowired
    PermissionMapper permissionMapper;

    @Override
    public GenericResponse<List<Role>> findRoles() {
        // deletePermission uses the same repository query to reach the roles that may hold a
        // permission.
        Iterable<RoleDb> roleDbs = roleRepository.findWithPermissionsDistinctByCodeNotNull();
        return ok(roleMapper.mapRoleDbs(roleDbs));
    }

    @Override
    public GenericResponse<List<Role>> findRoles(List<String> codeRoles) {
        Iterable<RoleDb> roleDbs = roleRepository.findByCodeIn(codeRoles);
        return ok(roleMapper.mapRoleDbs(roleDbs));
    }

    @Override
    public GenericResponse<Role> findRole(Long roleId) {
        Optional<RoleDb> roleDb = roleRepository.findById(roleId);
        // A found entity is mapped and wrapped in ok. On a miss, orElseGet builds the not-found
        // message, which names the role resource and the id, and only does so in that case.
        return roleDb.map(db -> ok(roleMapper.mapRoleDb(db)))
                .orElseGet(
                        () -> notFound(genericMessages.get().resourceNotFound(genericMessages.get().role(), roleId.toString())));
    }

    @Override
    public GenericResponse<Role> findRoleByRoleCode(String roleCode) {
        // Code lookups return null rather than an Optional, so absence is tested explicitly.
        RoleDb roleDb = roleRepository.findByCode(roleCode);
        if (roleDb == null) {
            return notFound(genericMessages.get().resourceNotFound(genericMessages.get().role(), roleCode));
        }
        return ok(roleMapper.mapRoleDb(roleDb));
    }

    @Override
    @UserTx
    public GenericResponse<Void> deleteRole(Long roleId) {
        Optional<RoleDb> roleDb = roleRepository.findById(roleId);
        if (!roleDb.isPresent()) {
            // Unlike findRole, this not-found response carries no message.
            return notFound();
        }
        // Any nonzero count blocks deletion. For example, a single user organization membership
        // using role 7 yields CLIENT_ERROR with a referenced-resource message, and the role is
        // kept.
        int count = organizationMembershipRepository.findCountUserOrgRoleByRoleId(roleId);
        if (count > 0) {
            List<String> messages = new ArrayList<>();
            messages.add(genericMessages.get().invalidDeleteReferencedResource(genericMessages.get().role(),
                    genericMessages.get().organization()));
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
        }
        roleRepository.delete(roleDb.get());
        return ok();
    }

    @Override
    @UserTx
    public GenericResponse<Long> createRole(Role role) {
        // The uniqueness message is appended to the validation list. A role with a taken code and
        // an unknown permission therefore gets both messages in one response.
        List<String> messages = validateRole(role);
        // A null role skips the code lookup because validateRole has already reported it as
        // required.
        RoleDb verify = role != null ? roleRepository.findByCode(role.getCode()) : null;
        if (verify != null) {
            messages.add(genericMessages.get().uniqueConstraint(genericMessages.get().role(), role.getCode()));
        }
        // Creation only proceeds for a role without an id. A role carrying an id falls through to
        // CLIENT_ERROR, with an empty message list if it was otherwise valid.
        if (messages.isEmpty() && role != null && role.getId() == null) {
            RoleDb persisted = roleRepository.save(roleMapper.mapRole(role));
            return ok(persisted.getId());
        }
        return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
    }

    /**
     * Returns an empty list when the role is acceptable. A null role yields the single
     * role-required message and stops. Otherwise it checks for a non-blank code and a non-empty
     * permission list, and looks up each permission code in turn. For example, codes [A, B] where
     * only A exists give one not-found message for B.
     */
    protected List<String> validateRole(Role role) {
        List<String> messages = new ArrayList<>();
        if (role == null) {
            messages.add(genericMessages.get().required(genericMessages.get().role()));
            return messages;
        }
        if (StringUtils.isBlank(role.getCode())) {
            messages.add(genericMessages.get().required(genericMessages.get().code()));
        }
        if (CollectionUtils.isEmpty(role.getPermissionCodes())) {
            messages.add(genericMessages.get().required(genericMessages.get().permission()));
        } else {
            for (String permissionCode : role.getPermissionCodes()) {
                if (permissionRepository.findByCode(permissionCode) == null) {
                    messages.add(
                            genericMessages.get().resourceNotFound(genericMessages.get().permission(), permissionCode));
                }
            }
        }
        return messages;
    }

    @Override
    @UserTx
    public GenericResponse<Long> updateRole(Role role) {
        // A missing role or id is answered as not found rather than as a validation error.
        if (role == null || role.getId() == null) {
            return notFound();
        }
        Optional<RoleDb> existing = roleRepository.findById(role.getId());
        if (!existing.isPresent()) {
            return notFound();
        }
        List<String> messages = validateRole(role);
        // The code is immutable on update. StringUtils.equals treats two nulls as equal, and a
        // blank new code is already reported by validateRole.
        if (!StringUtils.equals(existing.get().getCode(), role.getCode())) {
            messages.add(genericMessages.get().invalidCodeChanged(genericMessages.get().role(), role.getCode()));
        }
        if (!messages.isEmpty()) {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
        }

        // mergeRole applies the incoming role onto the loaded entity, and that merged entity is
        // what gets saved.
        RoleDb persisted = roleRepository.save(roleMapper.mergeRole(role, existing.get()));
        return ok(persisted.getId());
    }

    @Override
    public GenericResponse<Boolean> isRoleCodeUnique(String code) {
        List<String> messages = new ArrayList<>();
        // The result is ok(TRUE) only for a non-blank code no role uses; any other outcome is
        // CLIENT_ERROR, so ok(FALSE) is never returned.
        if (StringUtils.isBlank(code)) {
            messages.add(genericMessages.get().required(genericMessages.get().code()));
        }
        if (roleRepository.findByCode(code) != null) {
            messages.add(genericMessages.get().uniqueConstraint(genericMessages.get().code(), code));
        }
        if (!messages.isEmpty()) {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
        }
        return ok(Boolean.TRUE);
    }

    @Override
    public GenericResponse<List<Permission>> findPermissions() {
        Iterable<PermissionDb> permissionDbs = permissionRepository.findAll();
        return ok(permissionMapper.mapPermissionDbs(permissionDbs));
    }

    @Override
    public GenericResponse<Permission> findPermission(Long permissionId) {
        Optional<PermissionDb> permissionDb = permissionRepository.findById(permissionId);
        return permissionDb.map(db -> ok(permissionMapper.mapPermissionDb(db)))
                .orElseGet(() -> notFound(
                        genericMessages.get().resourceNotFound(genericMessages.get().permission(), permissionId.toString())));
    }

    @Override
    @UserTx
    public GenericResponse<Void> deletePermission(String permissionCode) {
        PermissionDb permissionDb = permissionRepository.findByCode(permissionCode);
        if (permissionDb == null) {
            return notFound(
                    genericMessages.get().resourceNotFound(genericMessages.get().permission(), permissionCode));
        }
        // Each role holding the permission has it removed from its collection and is saved before
        // the permission itself is deleted. No role still points at the permission when it is
        // removed.
        Iterable<RoleDb> roleDbs = roleRepository.findWithPermissionsDistinctByCodeNotNull();
        for (RoleDb roleDb : roleDbs) {
            if (roleDb.getPermissions().contains(permissionDb)) {
                roleDb.getPermissions().remove(permissionDb);
                roleRepository.save(roleDb);
            }
        }
        permissionRepository.delete(permissionDb);
        return ok();
    }

    @Override
    @UserTx
    public GenericResponse<Long> createPermission(Permission permission) {
        // Unlike createRole, this stops at the first problem and returns a single message instead
        // of a collected list.
        if (StringUtils.isBlank(permission.getCode())) {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR,
                    genericMessages.get().required(genericMessages.get().code()));
        }
        if (permissionRepository.findByCode(permission.getCode()) != null) {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR,
                    genericMessages.get().uniqueConstraint(genericMessages.get().code(), permission.getCode()));
        }

        PermissionDb permissionDb = permissionMapper.mapPermission(permission);
        // Do not use external id as new primary key
        permissionDb.setId(null);
        permissionDb = permissionRepository.save(permissionDb);
        return ok(permissionDb.getId());
    }

}
