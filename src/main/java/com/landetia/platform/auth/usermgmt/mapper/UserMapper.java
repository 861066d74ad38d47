/*
 * Maps users between User resources and UserDb entities, including their organization memberships.
 * Locale and time zone do not come from the entity but from user preference rows with codes
 * "LOCALE" and "TIME_ZONE". In list mapping those rows are loaded once per call into maps keyed by
 * user id. Merging into an entity first removes memberships whose organization code is listed for
 * removal, and then adds or updates one membership per organization code in the resource.
 */
package com.landetia.platform.auth.usermgmt.mapper;

import com.landetia.platform.auth.usermgmt.api.resource.OrganizationMembership;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.platform.auth.usermgmt.entity.OrganizationMembershipDb;
import com.landetia.platform.auth.usermgmt.entity.UserDb;
import com.landetia.platform.auth.usermgmt.entity.UserPreferenceDb;
import com.landetia.platform.auth.usermgmt.repository.UserPreferenceRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserMapper {

    @Autowired
    OrganizationMembershipMapper organizationMembershipMapper;

    @Autowired
    UserPreferenceRepository userPreferenceRepository;

    /**
     * Same as mapUserDbAndUserOrgs, but the membership list is also passed through the permission
     * filter.
     */
    @Deprecated
    public User mapUserDbAndFilteredUserOrgs(UserDb userDb, String locale, String timeZone) {
        if (userDb == null) {
            return null;
        }

        User user = createUser(userDb, locale, timeZone);
        List<OrganizationMembership> mappedOrganizationMemberships = organizationMembershipMapper.mapOrganizationMembershipDBs(userDb.getOrganizationMembershipDbs(), userDb.getUsername());
        user.setOrganizationMemberships(organizationMembershipMapper.filterOrganizationMemberships(mappedOrganizationMemberships, userDb.getUsername()));
        return user;
    }

    public User mapUserDbAndUserOrgs(UserDb userDb, String locale, String timeZone) {
        if (userDb == null) {
            return null;
        }

        User user = createUser(userDb, locale, timeZone);
        user.setOrganizationMemberships(organizationMembershipMapper.mapOrganizationMembershipDBs(userDb.getOrganizationMembershipDbs(), userDb.getUsername()));
        return user;
    }

    /**
     * The memberships property is skipped here because its element types differ between entity and
     * resource. Callers fill the memberships afterwards.
     */
    private static User createUser(UserDb userDb, String locale, String timeZone) {
        User user = new User();
        BeanUtils.copyProperties(userDb, user, "organizationMembershipDbs");
        user.setLocale(locale);
        user.setTimeZone(timeZone);
        return user;
    }

    /**
     * A user with no stored preference gets a null locale or time zone from the map lookup.
     */
    @Deprecated
    public List<User> mapUserDbsAndFilteredUserOrgs(Iterable<UserDb> userDbs) { // NOSONAR: Iterable does not have size(). So must be this way.
        List<User> users = new ArrayList<>();
        if (userDbs != null) {
            Map<Long, String> locales = findAllUsersPreferences("LOCALE");
            Map<Long, String> timeZones = findAllUsersPreferences("TIME_ZONE");
            for (UserDb userDb : userDbs) {
                Long userId = userDb.getId();
                users.add(mapUserDbAndFilteredUserOrgs(userDb, locales.get(userId), timeZones.get(userId)));
            }
        }
        return users;

    }

    /**
     * Two repository queries cover the whole list instead of two per user.
     */
    public List<User> mapUserDbsAndUserOrgs(Iterable<UserDb> userDbs) { // NOSONAR
        List<User> users = new ArrayList<>();
        if (userDbs != null) {
            Map<Long, String> locales = findAllUsersPreferences("LOCALE");
            Map<Long, String> timeZones = findAllUsersPreferences("TIME_ZONE");
            for (UserDb userDb : userDbs) {
                Long userId = userDb.getId();
                users.add(mapUserDbAndUserOrgs(userDb, locales.get(userId), timeZones.get(userId)));
            }
        }
        return users;
    }

    /**
     * When one user has several rows with the same code, the row read last overwrites the earlier
     * ones.
     */
    private Map<Long, String> findAllUsersPreferences(String code) {
        Map<Long, String> map = new HashMap<>();
        List<UserPreferenceDb> userPreferenceDbs = userPreferenceRepository.findByCode(code);
        for (UserPreferenceDb userPreferenceDb : userPreferenceDbs) {
            map.put(userPreferenceDb.getUserId(), userPreferenceDb.getValue());
        }
        return map;
    }

    /**
     * Creates a fresh entity without removing any memberships.
     */
    public UserDb mapUserAndUserOrg(User user) {
        return mergeUserAndUserOrg(user, null, null);
    }

    /**
     * A new entity gets an empty membership set so that later additions have somewhere to go, and
     * its id is set only at creation.
     */
    public UserDb mergeUserAndUserOrg(User user, UserDb userDb, Set<String> orgCodesRemoved) {
        if (user == null) {
            return userDb;
        }

        if (userDb == null) {
            userDb = new UserDb();
            userDb.setOrganizationMembershipDbs(new HashSet<>());
            userDb.setId(user.getId());
        }

        // Organization memberships are mapped separately
        BeanUtils.copyProperties(user, userDb, "id", "organizationMemberships");

        // Removal happens before add and merge. If "X" is in the removed set and also in the
        // resource's list, the old row is dropped, no match is found, and a new membership is
        // created using the resource's id.
        removeOrgs(userDb.getOrganizationMembershipDbs(), orgCodesRemoved);
        mapOrganizationMemberships(userDb, user.getOrganizationMemberships());
        return userDb;
    }

    /** Add or merge organization memberships. */
    private void mapOrganizationMemberships(UserDb userDb, List<OrganizationMembership> organizationMemberships) {
        // Memberships missing from the list stay on the entity; only the removed-code set takes
        // them away.
        if (CollectionUtils.isNotEmpty(organizationMemberships)) {
            for (OrganizationMembership organizationMembership : organizationMemberships) {
                // Find existing organization to update
                OrganizationMembershipDb organizationMembershipDb = findMatch(organizationMembership.getOrganizationCode(), userDb.getOrganizationMembershipDbs());

                if (organizationMembershipDb == null) {
                    // The new membership is added to the user's set, and its user field points
                    // back to this user.
                    organizationMembershipDb = organizationMembershipMapper.mapOrganizationMembership(organizationMembership, userDb);
                    userDb.getOrganizationMembershipDbs().add(organizationMembershipDb);
                } else {
                    organizationMembershipMapper.merge(organizationMembership, organizationMembershipDb, userDb);
                }
            }
        }
    }

    /** Remove orgs marked removed. */
    private void removeOrgs(Set<OrganizationMembershipDb> organizationMembershipDbs, Set<String> orgCodesRemoved) {
        // Removal goes through the iterator so the set is not modified while a for-each loop is
        // iterating over it. Every stored membership needs a non-null organization.
        if (CollectionUtils.isNotEmpty(orgCodesRemoved) && CollectionUtils.isNotEmpty(organizationMembershipDbs)) {
            Iterator<OrganizationMembershipDb> iter = organizationMembershipDbs.iterator();
            while (iter.hasNext()) {
                OrganizationMembershipDb organizationMembershipDb = iter.next();
                if (orgCodesRemoved.contains(organizationMembershipDb.getOrganizationDb().getCode())) {
                    iter.remove();
                }
            }
        }
    }

    /** Find existing instance of organizationMembership. */
    protected OrganizationMembershipDb findMatch(String organizationCode, Set<OrganizationMembershipDb> organizationMembershipDbs) {
        // The loop does not break, so if several memberships share the code, the last one in the
        // set's iteration order is returned. The result is null when none match.
        OrganizationMembershipDb result = null;

        if (CollectionUtils.isNotEmpty(organizationMembershipDbs)) {
            for (OrganizationMembershipDb organizationMembershipDb : organizationMembershipDbs) {
                if (organizationMembershipDb.getOrganizationDb().getCode().equals(organizationCode)) {
                    result = organizationMembershipDb;
                }
            }
        }

        return result;
    }
}
