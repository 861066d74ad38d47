/*
 * Puts permission checks for the current caller in front of the internal organization service.
 * Reads need either READ or ADMIN on the resource "$$" followed by the organization code. Delete
 * and create use the ADMIN check with no resource, and update needs ADMIN on the stored
 * organization's code. Lookups by id load the organization first, because only then is the code
 * for the check known. The code uniqueness check and the per-user count delegate without any
 * permission check.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.Organization;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.usermgmt.api.service.OrganizationService;
import com.landetia.wx.rest.GenericResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

/**
 * Checks organization permissions with the PermissionService before delegating.
 *
 * See also {@link OrganizationServiceInternalImpl} for implementation without permissions.
 *
 */
@Component
@Primary
public class OrganizationServiceImpl implements OrganizationService {

    @Autowired
    OrganizationServiceInternal organizationServiceInternal;
    @Autowired
    PermissionService permissionService;

    @Override
    public GenericResponse<List<Organization>> findAllOrganizations() {
        List<Organization> result = new ArrayList<>();
        GenericResponse<List<Organization>> organizationDbs = organizationServiceInternal.findAllOrganizations();
        // Only an ok response that carries an entity is filtered. Organizations the caller may
        // neither read nor administer are left out, so a caller with no rights gets ok with an
        // empty list, not unauthorized.
        if (organizationDbs != null && organizationDbs.isOk() && organizationDbs.getEntity() != null) {
            for (Organization organization : organizationDbs.getEntity()) {
                boolean permittedRead = permissionService.isPermitted(GenericPermission.ORGANIZATION,
                        GenericPermission.READ, "$$" + organization.getCode());
                boolean permittedAdmin = permissionService.isPermitted(GenericPermission.ORGANIZATION,
                        GenericPermission.ADMIN, "$$" + organization.getCode());
                if (permittedRead || permittedAdmin) {
                    result.add(organization);
                }
            }
            return GenericResponse.ok(result);
        }
        return GenericResponse.notFound();
    }

    @Override
    public GenericResponse<Organization> getOrganization(Long organizationId) {
        GenericResponse<Organization> organization = organizationServiceInternal.getOrganization(organizationId);
        if (organization != null && organization.isOk()) {
            if (organization.getEntity() == null) {
                return GenericResponse.notFound();
            } else {
                boolean permittedRead = permissionService.isPermitted(GenericPermission.ORGANIZATION,
                        GenericPermission.READ, "$$" + organization.getEntity().getCode());
                boolean permittedAdmin = permissionService.isPermitted(GenericPermission.ORGANIZATION,
                        GenericPermission.ADMIN, "$$" + organization.getEntity().getCode());
                if (permittedRead || permittedAdmin) {
                    return organization;
                }
                // A found organization the caller may not see answers unauthorized. A failed
                // lookup skips the check and returns the internal response as it is, including its
                // not-found message.
                return GenericResponse.unauthorized();
            }
        }
        return organization;
    }

    @Override
    public GenericResponse<Organization> getOrganizationByCode(String organizationCode) {
        // The check runs before the lookup, so a caller without rights gets unauthorized whether
        // or not an organization with that code exists.
        boolean permittedRead = permissionService.isPermitted(GenericPermission.ORGANIZATION,
                GenericPermission.READ, "$$" + organizationCode);
        boolean permittedAdmin = permissionService.isPermitted(GenericPermission.ORGANIZATION,
                GenericPermission.ADMIN, "$$" + organizationCode);
        if (permittedRead || permittedAdmin) {
            return organizationServiceInternal.getOrganizationByCode(organizationCode);
        }
        return GenericResponse.unauthorized();
    }

    @Override
    public GenericResponse<Void> deleteOrganization(Long organizationId) {
        // This uses the isPermitted form without a resource, so the check is not tied to the
        // organization being deleted.
        if (permissionService.isPermitted(GenericPermission.ORGANIZATION, GenericPermission.ADMIN)) {
            return organizationServiceInternal.deleteOrganization(organizationId);
        } else {
            return GenericResponse.unauthorized();
        }
    }

    @Override
    public GenericResponse<Long> createOrganization(Organization organization) {
        // Creation checks ADMIN the same way as deletion, with no organization code in the check.
        if (permissionService.isPermitted(GenericPermission.ORGANIZATION, GenericPermission.ADMIN)) {
            return organizationServiceInternal.createOrganization(organization);
        } else {
            return GenericResponse.unauthorized();
        }
    }

    @Override
    public GenericResponse<Void> updateOrganization(Organization organization) {
        if (organization == null) {
            return GenericResponse.notFound();
        } else {
            // The ADMIN check uses the code stored for this id, not the code in the request, so
            // the code sent does not change which organization's right is needed. READ alone is
            // not enough to update.
            GenericResponse<Organization> organizationFromDb =
                    organizationServiceInternal.getOrganization(organization.getId());
            if(organizationFromDb != null && organizationFromDb.isOk() && organizationFromDb.getEntity() != null) {
                if (permissionService.isPermitted(GenericPermission.ORGANIZATION, GenericPermission.ADMIN,
                        "$$" + organizationFromDb.getEntity().getCode())) {
                    return organizationServiceInternal.updateOrganization(organization);
                } else {
                    return GenericResponse.unauthorized();
                }
            }
            else {
                return GenericResponse.notFound();
            }
        }
    }

    @Override
    public GenericResponse<Boolean> isOrganizationCodeUnique(String organizationCode) {
        return organizationServiceInternal.isOrganizationCodeUnique(organizationCode);
    }

    @Override
    public GenericResponse<Integer> countByUserId(Long userId) {
        return organizationServiceInternal.countByUserId(userId);
    }
}
