/*
 * Converts subscriptions between the service form, which names its application and organization by
 * code, and the stored form, which holds their ids. In the write direction, the caller supplies
 * the ids already resolved and the mapper copies the scalar fields. In the read direction, the
 * caller supplies the organization code and the application code is read through the entity's
 * application link. The list method applies the single mapping to each element.
 */
package com.landetia.platform.auth.usermgmt.mapper;

import com.landetia.platform.auth.resource.ApplicationSubscription;
import com.landetia.platform.auth.usermgmt.entity.ApplicationSubscriptionDb;
import java.util.ArrayList;
import java.util.List;
import org.springframework.stereotype.Component;

/**
 * Maps application subscriptions between their stored form (organization and application ids) and
 * their service form (organization and application codes).
 */
@Component
public class ApplicationSubscriptionMapper {

    /**
     * Starts from a fresh entity, so the result has no id until saved.
     */
    public ApplicationSubscriptionDb mapSubApp(ApplicationSubscription applicationSubscription, Long applicationId, Long organizationId) {
        return mergeSubApp(applicationSubscription, new ApplicationSubscriptionDb(), applicationId, organizationId);
    }

    /**
     * Copies code, dates and concurrent-user limit from the service form and takes both ids from
     * the arguments. The entity's own id is left untouched, so merging into a loaded entity
     * updates that row.
     */
    public ApplicationSubscriptionDb mergeSubApp(ApplicationSubscription applicationSubscription, ApplicationSubscriptionDb applicationSubscriptionDb,
            Long applicationId, Long organizationId) {
        applicationSubscriptionDb.setCode(applicationSubscription.getCode());
        applicationSubscriptionDb.setApplicationId(applicationId);
        applicationSubscriptionDb.setOrganizationId(organizationId);
        applicationSubscriptionDb.setStartDate(applicationSubscription.getStartDate());
        applicationSubscriptionDb.setEndDate(applicationSubscription.getEndDate());
        applicationSubscriptionDb.setMaxConcurrentUsers(applicationSubscription.getMaxConcurrentUsers());
        return applicationSubscriptionDb;
    }

    /**
     * The organization code comes from the argument and is never read from the entity, so the
     * caller must pass the code matching the entity's organizationId.
     */
    public ApplicationSubscription mapSubAppDb(ApplicationSubscriptionDb applicationSubscriptionDb, String organizationCode) {
        ApplicationSubscription applicationSubscription = new ApplicationSubscription();
        applicationSubscription.setId(applicationSubscriptionDb.getId());
        applicationSubscription.setCode(applicationSubscriptionDb.getCode());
        applicationSubscription.setOrganizationCode(organizationCode);
        // When the entity has no linked application, applicationCode stays unset on the result
        // instead of failing.
        if (applicationSubscriptionDb.getApplicationDb() != null) {
            applicationSubscription.setApplicationCode(applicationSubscriptionDb.getApplicationDb().getCode());
        }
        applicationSubscription.setStartDate(applicationSubscriptionDb.getStartDate());
        applicationSubscription.setEndDate(applicationSubscriptionDb.getEndDate());
        applicationSubscription.setMaxConcurrentUsers(applicationSubscriptionDb.getMaxConcurrentUsers());
        return applicationSubscription;
    }

    /**
     * A null list gives an empty list. Every element gets the same organization code.
     */
    public List<ApplicationSubscription> mapSubAppDbs(List<ApplicationSubscriptionDb> applicationSubscriptionDbs, String organizationCode) {
        List<ApplicationSubscription> applicationSubscriptions = new ArrayList<>();
        if (applicationSubscriptionDbs != null) {
            for (ApplicationSubscriptionDb applicationSubscriptionDb : applicationSubscriptionDbs) {
                applicationSubscriptions.add(mapSubAppDb(applicationSubscriptionDb, organizationCode));
            }
        }
        return applicationSubscriptions;
    }
}
