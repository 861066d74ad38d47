/*
 * Converts roles between RoleDb and the service Role, where permissions appear only as their
 * codes. Reading collects the codes of the role's permissions. Writing resolves each code back to
 * a stored permission through the injected PermissionRepository, which needs a database round-trip
 * per code. A further helper reduces a collection of roles to their codes.
 */
package com.landetia.platform.auth.usermgmt.mapper;

import com.landetia.platform.auth.usermgmt.api.resource.Role;
import com.landetia.platform.auth.usermgmt.entity.PermissionDb;
import com.landetia.platform.auth.usermgmt.entity.RoleDb;
import com.landetia.platform.auth.usermgmt.repository.PermissionRepository;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Maps roles between their stored and their service form; a role's permissions travel as codes.
 */
@Component
public class RoleMapper {

    /**
     * Used by mergeRole to turn each permission code into its stored row.
     */
    @Autowired
    PermissionRepository permissionRepository;

    /**
     * Keeps order and duplicates of the input. A null collection gives an empty list.
     */
    public List<String> mapRoleDbsToCodes(Collection<RoleDb> roleDbs) {
        List<String> codes = new ArrayList<>();
        if (roleDbs != null) {
            for (RoleDb roleDb : roleDbs) {
                codes.add(roleDb.getCode());
            }
        }
        return codes;
    }

    /**
     * A null role maps to null. The permission codes are added to the list the new Role already
     * holds, and a role with a null permission set adds none.
     */
    public Role mapRoleDb(RoleDb roleDb) {
        if (roleDb == null) {
            return null;
        }
        Role role = new Role();
        role.setId(roleDb.getId());
        role.setCode(roleDb.getCode());
        role.setDescription(roleDb.getDescription());
        if (roleDb.getPermissions() != null) {
            for (PermissionDb permissionDb : roleDb.getPermissions()) {
                role.getPermissionCodes().add(permissionDb.getCode());
            }
        }
        return role;
    }

    /**
     * A null iterable gives an empty list. A null element becomes a null entry, through mapRoleDb.
     */
    public List<Role> mapRoleDbs(Iterable<RoleDb> roleDbs) {
        List<Role> roles = new ArrayList<>();
        if (roleDbs != null) {
            for (RoleDb roleDb : roleDbs) {
                roles.add(mapRoleDb(roleDb));
            }
        }
        return roles;
    }

    /**
     * Builds a new entity, so the role's id is not carried over and the result is new when saved.
     */
    public RoleDb mapRole(Role role) {
        return mergeRole(role, new RoleDb());
    }

    /**
     * The id of the target entity is left as is, and the permission set is rebuilt from scratch,
     * so codes missing from the Role drop the matching links.
     */
    public RoleDb mergeRole(Role role, RoleDb roleDb) {
        roleDb.setCode(role.getCode());
        roleDb.setDescription(role.getDescription());
        roleDb.setPermissions(new HashSet<>());
        if (role.getPermissionCodes() != null) {
            for (String permissionCode : role.getPermissionCodes()) {
                // Unknown codes are skipped without error. For example, codes ["A", "X"] with only
                // A stored leave a set holding just A.
                PermissionDb permissionDb = permissionRepository.findByCode(permissionCode);
                if (permissionDb != null) {
                    roleDb.getPermissions().add(permissionDb);
                }
            }
        }
        return roleDb;
    }
}
