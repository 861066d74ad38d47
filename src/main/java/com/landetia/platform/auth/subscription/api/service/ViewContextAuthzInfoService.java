package com.landetia.platform.auth.subscription.api.service;

import com.landetia.platform.auth.subscription.api.resource.ViewContextSubscription;
import java.util.List;

/**
 * View contexts an application subscription may use.
 */
public interface ViewContextAuthzInfoService {

    List<ViewContextSubscription> getSubscribedViewContexts(String applicationSubscriptionCode);
}
