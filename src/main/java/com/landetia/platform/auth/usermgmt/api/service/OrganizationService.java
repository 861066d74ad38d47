/*
 * Contract for organizations, with every result wrapped in a GenericResponse. An organization is
 * read or deleted by numeric id and also read by code. Creation returns the new id, and there is
 * also an update and a check that a code is unique.
 */
package com.landetia.platform.auth.usermgmt.api.service;

import com.landetia.platform.auth.resource.Organization;
import com.landetia.wx.rest.GenericResponse;
import java.util.List;

/**
 * Organizations, checked against the current user's permissions.
 */
public interface OrganizationService {

    GenericResponse<List<Organization>> findAllOrganizations();

    GenericResponse<Organization> getOrganization(Long organizationId);

    GenericResponse<Organization> getOrganizationByCode(String organizationCode);

    GenericResponse<Void> deleteOrganization(Long organizationId);

    GenericResponse<Long> createOrganization(Organization organization);

    GenericResponse<Void> updateOrganization(Organization organization);

    GenericResponse<Boolean> isOrganizationCodeUnique(String organizationCode);

    /**
     * Returns an Integer count that is keyed by a user id rather than by an organization.
     */
    GenericResponse<Integer> countByUserId(Long userId);
}
