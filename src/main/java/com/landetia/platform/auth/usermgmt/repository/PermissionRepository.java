/*
 * Spring Data repository for PermissionDb keyed by Long id, adding a lookup by code.
 */
package com.landetia.platform.auth.usermgmt.repository;

import com.landetia.platform.auth.usermgmt.entity.PermissionDb;
import org.springframework.data.repository.CrudRepository;

/**
 * Stored Permission rows.
 */
public interface PermissionRepository extends CrudRepository<PermissionDb, Long> {

    /**
     * Returns null when no row has the code. RoleMapper relies on that to skip unknown codes.
     */
    PermissionDb findByCode(String code);
}
