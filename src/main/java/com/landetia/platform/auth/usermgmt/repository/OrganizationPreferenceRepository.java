/*
 * Spring Data repository for OrganizationPreferenceDb keyed by Long id, looking rows up by
 * organization and by code, exactly or by pattern.
 */
package com.landetia.platform.auth.usermgmt.repository;

import com.landetia.platform.auth.usermgmt.entity.OrganizationPreferenceDb;
import java.util.List;
import org.springframework.data.repository.CrudRepository;

/**
 * Stored OrganizationPreference rows.
 */
public interface OrganizationPreferenceRepository extends CrudRepository<OrganizationPreferenceDb, Long> {

    /**
     * Returns null when the organization has no row with that code.
     */
    OrganizationPreferenceDb findByOrganizationIdAndCode(Long organizationId, String code);

    List<OrganizationPreferenceDb> findByOrganizationId(Long organizationId);

    /**
     * The code is used as a LIKE pattern as given, so the caller supplies wildcards, for example
     * "ui.%" for every code starting with "ui.".
     */
    List<OrganizationPreferenceDb> findByOrganizationIdAndCodeLike(Long organizationId, String code);

    /**
     * Same pattern rule, across all organizations.
     */
    List<OrganizationPreferenceDb> findByCodeLike(String code);
}
