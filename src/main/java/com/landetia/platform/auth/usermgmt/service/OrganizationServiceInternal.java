/*
 * Declares organization operations on the service form, each result wrapped in a GenericResponse.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.Organization;
import com.landetia.wx.rest.GenericResponse;
import java.util.List;

/**
 * Organizations without permission checks.
 */
public interface OrganizationServiceInternal {

    GenericResponse<List<Organization>> findAllOrganizations();

    GenericResponse<Organization> getOrganization(Long organizationId);

    GenericResponse<Organization> getOrganizationByCode(String organizationCode);

    /**
     * Delete works by id, while lookup works by either id or code.
     */
    GenericResponse<Void> deleteOrganization(Long organizationId);

    GenericResponse<Long> createOrganization(Organization organization);

    GenericResponse<Void> updateOrganization(Organization organization);

    GenericResponse<Boolean> isOrganizationCodeUnique(String organizationCode);

    /**
     * Yields a count for the given user id.
     */
    GenericResponse<Integer> countByUserId(Long userId);
}
