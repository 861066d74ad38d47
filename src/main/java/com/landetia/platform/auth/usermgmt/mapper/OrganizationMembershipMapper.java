/*
 * Translates organization memberships between resources, which refer to organizations and roles by
 * code, and entities, which hold the organization and role rows found through repositories. A
 * separate filter step drops memberships the caller may not see, based on organization permissions
 * or on whether the username is self. The user mapper calls the list mapping, then optionally the
 * filter, and uses merge to add or update memberships on a user entity.
 */
package com.landetia.platform.auth.usermgmt.mapper;

import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.usermgmt.api.resource.OrganizationMembership;
import com.landetia.platform.auth.usermgmt.entity.OrganizationMembershipDb;
import com.landetia.platform.auth.usermgmt.entity.UserDb;
import com.landetia.platform.auth.usermgmt.repository.OrganizationRepository;
import com.landetia.platform.auth.usermgmt.repository.RoleRepository;
import com.landetia.platform.auth.util.PermissionHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrganizationMembershipMapper {

    @Autowired
    PermissionService permissionService;

    @Autowired
    RoleMapper roleMapper;

    @Autowired
    OrganizationRepository organizationRepository;

    @Autowired
    RoleRepository roleRepository;

    @Autowired
    PermissionHelper permissionHelper;

    /**
     * The username is taken from the argument, not from the entity, and the entity must have a
     * non-null organization because its code is read directly.
     */
    public OrganizationMembership mapOrganizationMembershipDB(OrganizationMembershipDb organizationMembershipDb, String username) {
        if (organizationMembershipDb == null) {
            return null;
        }

        OrganizationMembership organizationMembership = new OrganizationMembership();
        organizationMembership.setId(organizationMembershipDb.getId());
        organizationMembership.setOrganizationCode(organizationMembershipDb.getOrganizationDb().getCode());
        organizationMembership.setUsername(username);
        organizationMembership.setRoleCodes(roleMapper.mapRoleDbsToCodes(organizationMembershipDb.getRoles()));
        organizationMembership.setRank(organizationMembershipDb.getRank());
        return organizationMembership;
    }

    /**
     * Maps first and filters second; the caller sees only the filtered result.
     */
    @Deprecated
    public List<OrganizationMembership> filterAndMapOrganizationMembershipDBs(Set<OrganizationMembershipDb> organizationMembershipDbs, String username) {
        List<OrganizationMembership> mappedOrganizationMemberships = mapOrganizationMembershipDBs(organizationMembershipDbs, username);
        return filterOrganizationMemberships(mappedOrganizationMemberships, username);
    }

    public List<OrganizationMembership> mapOrganizationMembershipDBs(Collection<OrganizationMembershipDb> organizationMembershipDbs, String username) {
        List<OrganizationMembership> organizationMemberships = new ArrayList<>();
        if (organizationMembershipDbs != null) {
            for (OrganizationMembershipDb organizationMembershipDb : organizationMembershipDbs) {
                organizationMemberships.add(mapOrganizationMembershipDB(organizationMembershipDb, username));
            }
        }
        return organizationMemberships;
    }

    /**
     * Keeps a membership when the caller has READ or ADMIN on ORGANIZATION for "$$" plus its code,
     * or when isSelf holds for the username. Because isSelf does not depend on the membership, a
     * true result keeps every entry. The list must not be null.
     */
    public List<OrganizationMembership> filterOrganizationMemberships(List<OrganizationMembership> organizationMemberships, String username) {
        List<OrganizationMembership> organizationMembershipResults = new ArrayList<>();

        for (OrganizationMembership organizationMembership : organizationMemberships) {

            String orgCode = organizationMembership.getOrganizationCode();
            if (!permissionService.isPermitted(GenericPermission.ORGANIZATION, GenericPermission.READ, "$$" + orgCode)
                    && !permissionService.isPermitted(GenericPermission.ORGANIZATION, GenericPermission.ADMIN, "$$" + orgCode)
                    && !permissionHelper.isSelf(username)) {
                continue;
            }

            organizationMembershipResults.add(organizationMembership);

        }

        return organizationMembershipResults;
    }

    public OrganizationMembershipDb mapOrganizationMembership(OrganizationMembership organizationMembership, UserDb userDb) {
        return merge(organizationMembership, null, userDb);
    }

    /**
     * A null resource returns the entity unchanged. The id is set only when a new entity is
     * created, while the user, organization and roles are replaced on every call. An unknown
     * organization code leaves the organization null.
     */
    public OrganizationMembershipDb merge(OrganizationMembership organizationMembership, OrganizationMembershipDb organizationMembershipDb, UserDb userDb) {
        if (organizationMembership == null) {
            return organizationMembershipDb;
        }

        if (organizationMembershipDb == null) {
            organizationMembershipDb = new OrganizationMembershipDb();
            organizationMembershipDb.setId(organizationMembership.getId());
        }

        organizationMembershipDb.setUserDb(userDb);
        organizationMembershipDb.setOrganizationDb(organizationRepository.findByCode(organizationMembership.getOrganizationCode()));
        // Filter out roles not contained by the database
        organizationMembershipDb.setRoles(roleRepository.findByCodeIn(organizationMembership.getRoleCodes()));
        // Rank is copied as given, with no check.
        organizationMembershipDb.setRank(organizationMembership.getRank());
        return organizationMembershipDb;
    }

}
