package com.landetia.platform.auth.usermgmt.api.service;

import com.landetia.platform.auth.resource.ApplicationSubscription;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;
import java.util.List;
import org.springframework.context.annotation.Primary;

/**
 * Service interface of ApplicationSubscriptionServiceImpl.
 */
public interface ApplicationSubscriptionService {

    GenericResponse<Long> createApplicationSubscription(ApplicationSubscription applicationSubscription);

    GenericResponse<Void> updateApplicationSubscription(ApplicationSubscription applicationSubscription);

    GenericResponse<Void> deleteApplicationSubscription(Long applicationSubscriptionId);

    GenericResponse<ApplicationSubscription> findApplicationSubscription(Long applicationSubscriptionId);

    GenericResponse<List<ApplicationSubscription>> findApplicationSubscriptions(boolean activeOnly, String organizationCode);

    GenericResponse<Boolean> isApplicationSubscriptionCodeUnique(String code);
}
