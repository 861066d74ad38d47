/*
 * Converts between Organization resources and OrganizationDb entities by copying bean properties
 * with Spring BeanUtils. The merge direction sets the id only on a newly created entity and
 * excludes it from the copy, so an existing entity keeps its id.
 */
package com.landetia.platform.auth.usermgmt.mapper;

import com.landetia.platform.auth.resource.Organization;
import com.landetia.platform.auth.usermgmt.entity.OrganizationDb;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

@Component
public class OrganizationMapper {

    public Organization mapOrganizationDb(OrganizationDb organizationDb) {
        if (organizationDb == null) {
            return null;
        }

        Organization organization = new Organization();
        BeanUtils.copyProperties(organizationDb, organization);
        return organization;
    }

    public OrganizationDb mapOrganization(Organization organization) {
        return mergeOrganization(organization, null);
    }

    /**
     * A null organization returns the passed entity unchanged, which may itself be null.
     */
    public OrganizationDb mergeOrganization(Organization organization, OrganizationDb organizationDb) {
        if (organization == null) {
            return organizationDb;
        }

        if (organizationDb == null) {
            organizationDb = new OrganizationDb();
            organizationDb.setId(organization.getId());
        }

        BeanUtils.copyProperties(organization, organizationDb, "id");
        return organizationDb;
    }
}
