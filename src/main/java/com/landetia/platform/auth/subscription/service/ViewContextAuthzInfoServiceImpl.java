/*
 * Finds the view-context subscriptions of one application subscription that the repository treats
 * as active within a window around the current time, then maps the database rows to API resources.
 * The window runs one day before to one day after a single clock reading. The clock and the date
 * arithmetic are protected methods, so a subclass can pin the time.
 */
package com.landetia.platform.auth.subscription.service;

import com.landetia.platform.auth.subscription.api.resource.ViewContextSubscription;
import com.landetia.platform.auth.subscription.api.service.ViewContextAuthzInfoService;
import com.landetia.platform.auth.subscription.entity.ViewContextSubscriptionDb;
import com.landetia.platform.auth.subscription.mapper.ViewContextSubscriptionMapper;
import com.landetia.platform.auth.subscription.repository.ViewContextSubscriptionRepository;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Service for handling View Context authorization info for Application Subscriptions.
 * 
 */
@SubscriptionTx(readOnly = true)
public class ViewContextAuthzInfoServiceImpl implements ViewContextAuthzInfoService {

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. This is computed in int arithmetic, where it fits, and
     * then widened to long.
     */
    protected static final long DAY_MILLIS = 24 * 60 * 60 * 1000;
    
    @Autowired
    ViewContextSubscriptionRepository viewContextSubscriptionRepository;
    
    @Autowired
    ViewContextSubscriptionMapper viewContextSubscriptionMapper;

    @Override
    public List<ViewContextSubscription> getSubscribedViewContexts(String applicationSubscriptionCode) {
        // Reading the clock once anchors both bounds to the same instant. At time t the bounds are
        // t - 86,400,000 ms and t + 86,400,000 ms.
        Date now = now();

        List<ViewContextSubscriptionDb> viewContextSubscriptionDbs = viewContextSubscriptionRepository
                .findByApplicationSubscriptionCodeAndActive(applicationSubscriptionCode, getDate(now, -DAY_MILLIS),
                        getDate(now, DAY_MILLIS));

        return viewContextSubscriptionMapper.mapViewContextSubscriptionDbs(viewContextSubscriptionDbs);
    }

    protected Date now() {
        return new Date();
    }

    /**
     * A negative offset moves the date back. The primitive long passed at the call site is boxed
     * to Long.
     */
    protected Date getDate(Date now, Long offset) {
        return new Date(now.getTime() + offset);
    }
}
