/*
 * Spring Data repository for OrganizationMembershipDb keyed by Long id, with a count of the
 * memberships holding a given role.
 */
package com.landetia.platform.auth.usermgmt.repository;

import com.landetia.platform.auth.usermgmt.entity.OrganizationMembershipDb;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

/**
 * Stored OrganizationMembership rows.
 */
public interface OrganizationMembershipRepository extends CrudRepository<OrganizationMembershipDb, Long> {

    /**
     * Joins each membership to its roles and counts the rows whose role id matches. A result of 0
     * means no membership holds the role.
     */
    @Query("select count(m) from OrganizationMembershipDb m join m.roles r where r.id = ?1")
    int findCountUserOrgRoleByRoleId(Long roleId);
}
