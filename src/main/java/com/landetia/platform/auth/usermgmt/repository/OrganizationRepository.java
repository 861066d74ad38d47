/*
 * Spring Data repository for OrganizationDb keyed by Long id, with lookup by code and a membership
 * count per user.
 */
package com.landetia.platform.auth.usermgmt.repository;

import com.landetia.platform.auth.usermgmt.entity.OrganizationDb;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

/**
 * Stored Organization rows.
 */
public interface OrganizationRepository extends CrudRepository<OrganizationDb, Long> {

    OrganizationDb findByCode(String code);

    /**
     * Counts membership rows of the user, so a user in two organizations gives 2.
     */
    @Query("select count(m) from OrganizationMembershipDb m where m.userDb.id = ?1")
    int countByUserId(Long userId);
}
