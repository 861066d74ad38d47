/*
 * Service contract for subscriptions: lookup by id, listing by organization code, create, update,
 * delete and a check that a code is unique. Every result is wrapped in GenericResponse.
 */
package com.landetia.platform.auth.subscription.api.service;

import com.landetia.platform.auth.subscription.api.resource.ViewContextSubscription;
import com.landetia.wx.rest.GenericResponse;
import java.util.List;

/**
 * Subscriptions of organizations to view contexts.
 */
public interface ViewContextSubscriptionService {

    /**
     * Looks up one subscription by its numeric id.
     */
    GenericResponse<ViewContextSubscription> findViewContextSubscription(Long viewContextSubscriptionId);

    GenericResponse<List<ViewContextSubscription>> findByOrganization(String orgCode);

    /**
     * The Long payload has the type of the subscription id.
     */
    GenericResponse<Long> createViewContextSubscription(ViewContextSubscription viewContextSubscription);

    /**
     * Returns no payload, only the wrapped response.
     */
    GenericResponse<Void> updateViewContextSubscription(ViewContextSubscription viewContextSubscription);

    GenericResponse<Void> deleteViewContextSubscription(Long viewContextSubscriptionId);

    /**
     * Reports whether no stored subscription already uses the code.
     */
    GenericResponse<Boolean> isViewContextSubscriptionCodeUnique(String code);
}
