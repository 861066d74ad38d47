/*
 * Decides which organizations a user can log into and under which application subscriptions, by
 * checking each subscription's dates against a given instant. Both getApplicationSubscription and
 * getOrganizationCodeRanks use isActive, so they apply the same date rule. The organization code
 * returned by getUserPreferredOrgCode can be passed to getOrganizationCodeRanks as
 * preferredOrgCode, which gives that organization the smallest possible rank. The two preference
 * maps flatten repository rows into code-to-value maps. The injected repositories and mapper are
 * only read from, and no state is kept between calls.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.ApplicationSubscription;
import com.landetia.platform.auth.resource.OrganizationCodeRank;
import com.landetia.platform.auth.usermgmt.entity.ApplicationDb;
import com.landetia.platform.auth.usermgmt.entity.ApplicationSubscriptionDb;
import com.landetia.platform.auth.usermgmt.entity.OrganizationDb;
import com.landetia.platform.auth.usermgmt.entity.OrganizationMembershipDb;
import com.landetia.platform.auth.usermgmt.entity.OrganizationPreferenceDb;
import com.landetia.platform.auth.usermgmt.entity.UserPreferenceDb;
import com.landetia.platform.auth.usermgmt.mapper.ApplicationSubscriptionMapper;
import com.landetia.platform.auth.usermgmt.repository.ApplicationSubscriptionRepository;
import com.landetia.platform.auth.usermgmt.repository.OrganizationPreferenceRepository;
import com.landetia.platform.auth.usermgmt.repository.UserPreferenceRepository;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Works out in which organizations, and through which application subscriptions, a user may log in.
 */
@Component
public class UserAuthorizationHelper {

    /** User preference holding the organization the user last chose. */
    public static final String ORGANIZATION_PREFERENCE = "ORGANIZATION";

    @Autowired
    ApplicationSubscriptionRepository applicationSubscriptionRepository;

    @Autowired
    ApplicationSubscriptionMapper applicationSubscriptionMapper;

    @Autowired
    UserPreferenceRepository userPreferenceRepository;

    @Autowired
    OrganizationPreferenceRepository organizationPreferenceRepository;

    /**
     * Both ends are inclusive: a subscription whose start or end equals the date counts as active.
     * A null start means it has already begun, and a null end means it never ends, so a
     * subscription with neither date is always active.
     */
    static boolean isActive(ApplicationSubscriptionDb subscription, Date date) {
        return (subscription.getStartDate() == null || !subscription.getStartDate().after(date))
                && (subscription.getEndDate() == null || !subscription.getEndDate().before(date));
    }

    /**
     * @return the subscription of the organization to the application valid now, or {@code null}
     */
    public ApplicationSubscription getApplicationSubscription(ApplicationDb applicationDb, OrganizationDb organizationDb) {
        // One timestamp is taken for the whole loop, so every subscription is judged at the same
        // instant.
        Date now = new Date();
        // If several subscriptions are active, the first one in the repository's iteration order
        // is mapped and the rest are ignored.
        for (ApplicationSubscriptionDb subscription : applicationSubscriptionRepository
                .findByOrganizationIdAndApplicationId(organizationDb.getId(), applicationDb.getId())) {
            if (isActive(subscription, now)) {
                return applicationSubscriptionMapper.mapSubAppDb(subscription, organizationDb.getCode());
            }
        }
        // This is reached when the organization has no subscriptions to the application or none of
        // them is active now.
        return null;
    }

    /**
     * @return the organization the user last chose, or {@code null}
     */
    public String getUserPreferredOrgCode(Long userId) {
        // The stored value is returned as it is, with no check that the user still belongs to that
        // organization.
        UserPreferenceDb preference = userPreferenceRepository.findByUserIdAndCode(userId, ORGANIZATION_PREFERENCE);
        return preference != null ? preference.getValue() : null;
    }

    /**
     * One entry per membership whose organization is subscribed, at the given date, to the application
     * (to any application when {@code applicationId} is {@code null}). The preferred organization comes
     * first, then the others by membership rank.
     */
    public List<OrganizationCodeRank> getOrganizationCodeRanks(Set<OrganizationMembershipDb> organizationMembershipDbs,
            Long applicationId, String preferredOrgCode, Date date) {
        List<OrganizationCodeRank> ranks = new ArrayList<>();
        // A null membership set gives an empty list instead of an exception.
        if (organizationMembershipDbs == null) {
            return ranks;
        }
        for (OrganizationMembershipDb membership : organizationMembershipDbs) {
            OrganizationDb organizationDb = membership.getOrganizationDb();
            // When applicationId is null, every subscription of the organization is checked. One
            // membership can then add several entries, one for each active subscription.
            List<ApplicationSubscriptionDb> subscriptions = applicationId != null
                    ? applicationSubscriptionRepository.findByOrganizationIdAndApplicationId(organizationDb.getId(), applicationId)
                    : applicationSubscriptionRepository.findByOrganizationId(organizationDb.getId());
            for (ApplicationSubscriptionDb subscription : subscriptions) {
                if (isActive(subscription, date)) {
                    // A null preferredOrgCode never equals a code, so in that case no entry is
                    // marked as preferred.
                    boolean preferred = organizationDb.getCode().equals(preferredOrgCode);
                    // Memberships without a rank get Integer.MAX_VALUE - 1, and the preferred
                    // organization gets Integer.MIN_VALUE. For example, ranks 2 and null with the
                    // null-ranked organization preferred end up as 2 and MIN_VALUE.
                    int rank = membership.getRank() != null ? membership.getRank() : Integer.MAX_VALUE - 1;
                    // A subscription without a loaded application gives an entry whose application
                    // code is null.
                    String applicationCode = subscription.getApplicationDb() != null ? subscription.getApplicationDb().getCode() : null;
                    ranks.add(new OrganizationCodeRank(organizationDb.getCode(), applicationCode,
                            preferred ? Integer.MIN_VALUE : rank));
                }
            }
        }
        // The order comes from OrganizationCodeRank's natural ordering. Nothing here removes
        // duplicate organization codes.
        Collections.sort(ranks);
        return ranks;
    }

    /**
     * @return the preferences of the organization, by code
     */
    public Map<String, String> getOrgPreferenceMap(Long organizationId, String applicationCode) {
        Map<String, String> preferences = new HashMap<>();
        // If two rows share a code, the one iterated later overwrites the earlier value in the
        // map.
        for (OrganizationPreferenceDb preference : organizationPreferenceRepository.findByOrganizationId(organizationId)) {
            preferences.put(preference.getCode(), preference.getValue());
        }
        return preferences;
    }

    /**
     * @return the preferences of the user, by code
     */
    public Map<String, String> getUserPreferenceMap(Long userId, String applicationCode) {
        Map<String, String> preferences = new HashMap<>();
        // If two rows share a code, the last one iterated wins.
        for (UserPreferenceDb preference : userPreferenceRepository.findByUserId(userId)) {
            preferences.put(preference.getCode(), preference.getValue());
        }
        return preferences;
    }
}
