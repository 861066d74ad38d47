/*
 * Converts permissions between PermissionDb and the service Permission by copying same-named
 * properties with Spring's BeanUtils, in both directions and singly or as a list.
 */
package com.landetia.platform.auth.usermgmt.mapper;

import com.landetia.platform.auth.usermgmt.api.resource.Permission;
import com.landetia.platform.auth.usermgmt.entity.PermissionDb;
import java.util.ArrayList;
import java.util.List;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * Maps permissions between their stored and their service form.
 */
@Component
public class PermissionMapper {

    /**
     * A null entity maps to null. Otherwise each readable property of the entity is copied onto a
     * writable property of the same name and compatible type.
     */
    public Permission mapPermissionDb(PermissionDb permissionDb) {
        if (permissionDb == null) {
            return null;
        }
        Permission permission = new Permission();
        BeanUtils.copyProperties(permissionDb, permission);
        return permission;
    }

    /**
     * A null iterable gives an empty list. A null element becomes a null entry, through
     * mapPermissionDb.
     */
    public List<Permission> mapPermissionDbs(Iterable<PermissionDb> permissionDbs) {
        List<Permission> permissions = new ArrayList<>();
        if (permissionDbs != null) {
            for (PermissionDb permissionDb : permissionDbs) {
                permissions.add(mapPermissionDb(permissionDb));
            }
        }
        return permissions;
    }

    /**
     * The id is copied too, so a Permission carrying an id yields an entity with that id, while
     * one without yields an entity that is new when saved.
     */
    public PermissionDb mapPermission(Permission permission) {
        PermissionDb permissionDb = new PermissionDb();
        BeanUtils.copyProperties(permission, permissionDb);
        return permissionDb;
    }
}
