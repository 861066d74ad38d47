package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.ApplicationSubscription;
import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.usermgmt.entity.ApplicationDb;
import com.landetia.platform.auth.usermgmt.entity.ApplicationSubscriptionDb;
import com.landetia.platform.auth.usermgmt.entity.OrganizationDb;
import com.landetia.platform.auth.usermgmt.mapper.ApplicationSubscriptionMapper;
import com.landetia.platform.auth.usermgmt.repository.ApplicationRepository;
import com.landetia.platform.auth.usermgmt.repository.ApplicationSubscriptionRepository;
import com.landetia.platform.auth.usermgmt.repository.OrganizationRepository;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import org.apache.commons.lang3.StringUtils;

/**
 * Service interface of ApplicationSubscriptionServiceInternalImpl.
 */
public interface ApplicationSubscriptionServiceInternal {

    GenericResponse<Long> createApplicationSubscription(ApplicationSubscription applicationSubscription);

    GenericResponse<Void> updateApplicationSubscription(ApplicationSubscription applicationSubscription);

    GenericResponse<Void> deleteApplicationSubscription(Long applicationSubscriptionId);

    GenericResponse<ApplicationSubscription> findApplicationSubscription(Long applicationSubscriptionId);

    GenericResponse<List<ApplicationSubscription>> findApplicationSubscriptions(boolean activeOnly, String organizationCode);

    GenericResponse<Boolean> isApplicationSubscriptionCodeUnique(String code);

    String findOrganizationCodeForApplicationSubscription(Long applicationSubscriptionId);
}
