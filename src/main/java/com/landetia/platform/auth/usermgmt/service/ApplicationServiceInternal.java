/*
 * Declares the application operations of create, update, lookup, listing, delete and
 * code-uniqueness check, each result wrapped in a GenericResponse.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.usermgmt.api.resource.Application;
import com.landetia.wx.rest.GenericResponse;
import java.util.List;

/**
 * Applications without permission checks.
 */
public interface ApplicationServiceInternal {

    GenericResponse<Long> createApplication(Application application);

    GenericResponse<Void> updateApplication(Application application);

    /**
     * Lookup works by id here or by code below, while deleteApplication takes only the code.
     */
    GenericResponse<Application> findApplication(Long applicationId);

    GenericResponse<Application> findApplicationByCode(String applicationCode);

    GenericResponse<List<Application>> findApplications();

    GenericResponse<Void> deleteApplication(String applicationCode);

    GenericResponse<Boolean> isApplicationCodeUnique(String code);
}
