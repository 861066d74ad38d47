/*
 * Spring Data repository for RoleDb keyed by Long id, with lookups by one or several codes and a
 * listing of all coded roles.
 */
package com.landetia.platform.auth.usermgmt.repository;

import com.landetia.platform.auth.usermgmt.entity.RoleDb;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import org.springframework.data.repository.CrudRepository;

/**
 * Stored Role rows.
 */
public interface RoleRepository extends CrudRepository<RoleDb, Long> {

    RoleDb findByCode(String code);

    /**
     * Codes with no matching role are simply absent from the result.
     */
    Set<RoleDb> findByCodeIn(Collection<String> codes);

    /**
     * Returns every distinct role whose code is not null.
     */
    List<RoleDb> findWithPermissionsDistinctByCodeNotNull();
}
