/*
 * Spring Data repository for ApplicationDb keyed by Long id, adding a lookup by code.
 */
package com.landetia.platform.auth.usermgmt.repository;

import com.landetia.platform.auth.usermgmt.entity.ApplicationDb;
import org.springframework.data.repository.CrudRepository;

/**
 * Stored Application rows.
 */
public interface ApplicationRepository extends CrudRepository<ApplicationDb, Long> {

    /**
     * Returns null when no row has the code.
     */
    ApplicationDb findByCode(String code);
}
