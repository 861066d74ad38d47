package com.landetia.platform.auth.subscription.api.service;

import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.subscription.api.resource.ViewContextSubscription;
import com.landetia.platform.auth.subscription.entity.ViewContextDb;
import com.landetia.platform.auth.subscription.entity.ViewContextSubscriptionDb;
import com.landetia.platform.auth.subscription.mapper.ViewContextSubscriptionMapper;
import com.landetia.platform.auth.subscription.repository.ViewContextRepository;
import com.landetia.platform.auth.subscription.repository.ViewContextSubscriptionRepository;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import org.apache.commons.lang3.StringUtils;

/**
 * Service interface of ViewContextSubscriptionServiceImpl.
 */
public interface ViewContextSubscriptionService {

    GenericResponse<ViewContextSubscription> findViewContextSubscription(Long viewContextSubscriptionId);

    GenericResponse<List<ViewContextSubscription>> findByOrganization(String orgCode);

    GenericResponse<Long> createViewContextSubscription(ViewContextSubscription viewContextSubscription);

    GenericResponse<Void> updateViewContextSubscription(ViewContextSubscription viewContextSubscription);

    GenericResponse<Void> deleteViewContextSubscription(Long viewContextSubscriptionId);

    GenericResponse<Boolean> isViewContextSubscriptionCodeUnique(String code);
}
