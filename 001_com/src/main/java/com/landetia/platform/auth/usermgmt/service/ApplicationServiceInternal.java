package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.usermgmt.api.resource.Application;
import com.landetia.platform.auth.usermgmt.api.resource.Permission;
import com.landetia.platform.auth.usermgmt.entity.ApplicationDb;
import com.landetia.platform.auth.usermgmt.entity.ApplicationSubscriptionDb;
import com.landetia.platform.auth.usermgmt.mapper.ApplicationMapper;
import com.landetia.platform.auth.usermgmt.repository.ApplicationRepository;
import com.landetia.platform.auth.usermgmt.repository.ApplicationSubscriptionRepository;
import com.landetia.platform.auth.util.client.SecurityUtil;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Service interface of ApplicationServiceInternalImpl.
 */
public interface ApplicationServiceInternal {

    GenericResponse<Long> createApplication(Application application);

    GenericResponse<Void> updateApplication(Application application);

    GenericResponse<Application> findApplication(Long applicationId);

    GenericResponse<Application> findApplicationByCode(String applicationCode);

    GenericResponse<List<Application>> findApplications();

    GenericResponse<Void> deleteApplication(String applicationCode);

    GenericResponse<Boolean> isApplicationCodeUnique(String code);
}
