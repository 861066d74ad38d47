/*
 * Converts view context subscriptions in both directions between the stored entity and the service
 * resource. The entity links to a ViewContextDb row, while the resource names the view context by
 * its code. Reading takes the code from the linked row. Writing looks the row up by code through
 * the injected ViewContextRepository, so every merge runs one query. The id is read from the
 * entity but never written back.
 */
package com.landetia.platform.auth.subscription.mapper;

import com.landetia.platform.auth.subscription.api.resource.ViewContextSubscription;
import com.landetia.platform.auth.subscription.entity.ViewContextSubscriptionDb;
import com.landetia.platform.auth.subscription.repository.ViewContextRepository;
import java.util.ArrayList;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Maps view context subscriptions between their stored form (view context row) and their service
 * form (view context code).
 */
@Component
public class ViewContextSubscriptionMapper {

    /**
     * Used only when writing, to turn a view context code back into its stored row.
     */
    @Autowired
    ViewContextRepository viewContextRepository;

    /**
     * A subscription with no linked view context leaves the resource's view context code unset
     * instead of failing.
     */
    public ViewContextSubscription mapViewContextSubscriptionDb(ViewContextSubscriptionDb viewContextSubscriptionDb) {
        ViewContextSubscription viewContextSubscription = new ViewContextSubscription();
        viewContextSubscription.setId(viewContextSubscriptionDb.getId());
        viewContextSubscription.setCode(viewContextSubscriptionDb.getCode());
        viewContextSubscription.setOrganizationCode(viewContextSubscriptionDb.getOrganizationCode());
        viewContextSubscription.setApplicationSubscriptionCode(viewContextSubscriptionDb.getApplicationSubscriptionCode());
        if (viewContextSubscriptionDb.getViewContextDb() != null) {
            viewContextSubscription.setViewContextCode(viewContextSubscriptionDb.getViewContextDb().getCode());
        }
        viewContextSubscription.setStartDate(viewContextSubscriptionDb.getStartDate());
        viewContextSubscription.setEndDate(viewContextSubscriptionDb.getEndDate());
        return viewContextSubscription;
    }

    /**
     * Maps the entities in list order; an empty list gives an empty list.
     */
    public List<ViewContextSubscription> mapViewContextSubscriptionDbs(List<ViewContextSubscriptionDb> viewContextSubscriptionDbs) {
        List<ViewContextSubscription> viewContextSubscriptions = new ArrayList<>();
        for (ViewContextSubscriptionDb viewContextSubscriptionDb : viewContextSubscriptionDbs) {
            viewContextSubscriptions.add(mapViewContextSubscriptionDb(viewContextSubscriptionDb));
        }
        return viewContextSubscriptions;
    }

    /**
     * Starts from a new entity, so the result carries no id.
     */
    public ViewContextSubscriptionDb mapViewContextSubscription(ViewContextSubscription viewContextSubscription) {
        return mergeViewContextSubscription(viewContextSubscription, new ViewContextSubscriptionDb());
    }

    /**
     * Overwrites every mapped field of the given entity except the id, and returns that same
     * instance.
     */
    public ViewContextSubscriptionDb mergeViewContextSubscription(ViewContextSubscription viewContextSubscription,
            ViewContextSubscriptionDb viewContextSubscriptionDb) {
        viewContextSubscriptionDb.setCode(viewContextSubscription.getCode());
        viewContextSubscriptionDb.setOrganizationCode(viewContextSubscription.getOrganizationCode());
        viewContextSubscriptionDb.setApplicationSubscriptionCode(viewContextSubscription.getApplicationSubscriptionCode());
        // When no row has the code, findByCode returns null and the link is cleared, so an unknown
        // code is not reported as an error.
        viewContextSubscriptionDb.setViewContextDb(viewContextRepository.findByCode(viewContextSubscription.getViewContextCode()));
        viewContextSubscriptionDb.setStartDate(viewContextSubscription.getStartDate());
        viewContextSubscriptionDb.setEndDate(viewContextSubscription.getEndDate());
        return viewContextSubscriptionDb;
    }
}
