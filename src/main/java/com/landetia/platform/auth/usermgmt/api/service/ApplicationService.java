/*
 * Contract for managing applications, with every result wrapped in a GenericResponse. An
 * application can be looked up by numeric id or by code, and it is deleted by code. Callers can
 * check a code with isApplicationCodeUnique before they create an application.
 */
package com.landetia.platform.auth.usermgmt.api.service;

import com.landetia.platform.auth.usermgmt.api.resource.Application;
import com.landetia.wx.rest.GenericResponse;
import java.util.List;

/**
 * Applications, checked against the current user's permissions.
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
