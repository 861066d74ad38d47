/*
 * Spring Data repository for UserDb keyed by Long id, looking users up by username or email
 * ignoring case, listing them overall or per organization, and counting them per organization.
 */
package com.landetia.platform.auth.usermgmt.repository;

import com.landetia.platform.auth.usermgmt.entity.UserDb;
import java.util.List;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

/**
 * Stored User rows.
 */
public interface UserRepository extends CrudRepository<UserDb, Long> {

    UserDb findByUsernameIgnoreCase(String username);

    /**
     * The words between find and By carry no criteria in a derived query, so this and the next
     * method match the same user as findByUsernameIgnoreCase.
     */
    UserDb findWithOrgCodesByUsernameIgnoreCase(String username);

    UserDb findWithPermissionsByUsernameIgnoreCase(String username);

    /**
     * Same as above, matched by id.
     */
    UserDb findWithOrgCodesById(Long id);

    UserDb findWithPermissionsById(Long id);

    List<UserDb> findByEmailIgnoreCase(String email);

    /**
     * Lists every distinct user with a non-null username.
     */
    List<UserDb> findDistinctByUsernameNotNull();

    /**
     * Walks memberships to their organization's id, and Distinct keeps a user once however many
     * memberships match.
     */
    List<UserDb> findDistinctByOrganizationMembershipDbs_OrganizationDb_Id(Long organizationId);

    /**
     * Distinct user ids, so a user with two memberships in the organization counts once.
     */
    @Query("select count(distinct m.userDb.id) from OrganizationMembershipDb m where m.organizationDb.id = ?1")
    int countByOrganizationId(Long organizationId);
}
