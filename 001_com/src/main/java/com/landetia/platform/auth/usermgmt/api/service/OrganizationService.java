package com.landetia.platform.auth.usermgmt.api.service;

import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.Organization;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.wx.rest.GenericResponse;
import java.util.ArrayList;
import java.util.List;
import org.springframework.context.annotation.Primary;

/**
 * Service interface of OrganizationServiceImpl.
 */
public interface OrganizationService {

    GenericResponse<List<Organization>> findAllOrganizations();

    GenericResponse<Organization> getOrganization(Long organizationId);

    GenericResponse<Organization> getOrganizationByCode(String organizationCode);

    GenericResponse<Void> deleteOrganization(Long organizationId);

    GenericResponse<Long> createOrganization(Organization organization);

    GenericResponse<Void> updateOrganization(Organization organization);

    GenericResponse<Boolean> isOrganizationCodeUnique(String organizationCode);

    GenericResponse<Integer> countByUserId(Long userId);
}
