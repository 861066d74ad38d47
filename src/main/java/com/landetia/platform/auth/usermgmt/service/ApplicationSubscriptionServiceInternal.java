/*
 * Declares subscription operations on the service form, each result wrapped in a GenericResponse
 * except the organization-code lookup.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.ApplicationSubscription;
import com.landetia.wx.rest.GenericResponse;
import java.util.List;

/**
 * Application subscriptions without permission checks.
 */
public interface ApplicationSubscriptionServiceInternal {

    GenericResponse<Long> createApplicationSubscription(ApplicationSubscription applicationSubscription);

    GenericResponse<Void> updateApplicationSubscription(ApplicationSubscription applicationSubscription);

    GenericResponse<Void> deleteApplicationSubscription(Long applicationSubscriptionId);

    GenericResponse<ApplicationSubscription> findApplicationSubscription(Long applicationSubscriptionId);

    /**
     * Filters by organization code, and the flag chooses between all subscriptions and active ones
     * only.
     */
    GenericResponse<List<ApplicationSubscription>> findApplicationSubscriptions(boolean activeOnly, String organizationCode);

    GenericResponse<Boolean> isApplicationSubscriptionCodeUnique(String code);

    /**
     * Returns a bare String rather than a GenericResponse, unlike every other method here.
     */
    String findOrganizationCodeForApplicationSubscription(Long applicationSubscriptionId);
}
