package com.landetia.platform.auth.usermgmt.api.service;

import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.usermgmt.api.resource.Application;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;
import java.util.List;
import org.springframework.context.annotation.Primary;

/**
 * Service interface of ApplicationServiceImpl.
 */
public interface ApplicationService {

    GenericResponse<Long> createApplication(Application application);

    GenericResponse<Void> updateApplication(Application application);

    GenericResponse<Application> findApplication(Long applicationId);

    GenericResponse<Application> findApplicationByCode(String applicationCode);

    GenericResponse<List<Application>> findApplications();

    GenericResponse<Void> deleteApplication(String applicationCode);

    GenericResponse<Boolean> isApplicationCodeUnique(String code);
}
