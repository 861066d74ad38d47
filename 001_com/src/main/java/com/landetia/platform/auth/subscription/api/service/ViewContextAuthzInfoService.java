package com.landetia.platform.auth.subscription.api.service;

import com.landetia.platform.auth.subscription.api.resource.ViewContextSubscription;
import com.landetia.platform.auth.subscription.entity.ViewContextSubscriptionDb;
import com.landetia.platform.auth.subscription.mapper.ViewContextSubscriptionMapper;
import com.landetia.platform.auth.subscription.repository.ViewContextSubscriptionRepository;
import java.util.Date;
import java.util.List;

/**
 * Service interface of ViewContextAuthzInfoServiceImpl.
 */
public interface ViewContextAuthzInfoService {

    List<ViewContextSubscription> getSubscribedViewContexts(String applicationSubscriptionCode);
}
