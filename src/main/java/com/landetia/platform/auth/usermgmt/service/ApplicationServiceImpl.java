/*
 * Permission-checking front for application management that delegates every operation to
 * ApplicationServiceInternal. A caller without the needed permission gets an UNAUTHORIZED response
 * instead of an exception, and nothing is delegated. Create, update and delete need APPLICATION
 * ADMIN, and both finds accept READ or ADMIN. Listing and the uniqueness check do no check.
 * @Primary makes Spring choose this bean when several ApplicationService beans are present.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.usermgmt.api.resource.Application;
import com.landetia.platform.auth.usermgmt.api.service.ApplicationService;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Component
@Primary
public class ApplicationServiceImpl implements ApplicationService {

	@Autowired
	PermissionService permissionService;

	@Autowired
	ApplicationServiceInternal applicationServiceInternal;

	@Override
	public GenericResponse<Long> createApplication(Application application) {
		// The check happens before delegation, so an unauthorized caller never reaches validation
		// or persistence.
		if (!permissionService.isPermitted(GenericPermission.APPLICATION, GenericPermission.ADMIN)) {
			return new GenericResponse<>(ResponseStatus.UNAUTHORIZED);
		}
		return applicationServiceInternal.createApplication(application);
	}

	@Override
	public GenericResponse<Void> updateApplication(Application application) {
		if (!permissionService.isPermitted(GenericPermission.APPLICATION, GenericPermission.ADMIN)) {
			return new GenericResponse<>(ResponseStatus.UNAUTHORIZED);
		}
		return applicationServiceInternal.updateApplication(application);
	}

	@Override
	public GenericResponse<Application> findApplication(Long applicationId) {
		// Both permissions are always checked, and either one is enough to read.
		boolean permittedRead = permissionService.isPermitted(GenericPermission.APPLICATION, GenericPermission.READ);  
		boolean permittedAdmin = permissionService.isPermitted(GenericPermission.APPLICATION, GenericPermission.ADMIN);
		if (!permittedRead && !permittedAdmin) {
			return new GenericResponse<>(ResponseStatus.UNAUTHORIZED);
		}
		return applicationServiceInternal.findApplication(applicationId);
	}

	@Override
	public GenericResponse<Application> findApplicationByCode(String applicationCode) {
		boolean permittedRead = permissionService.isPermitted(GenericPermission.APPLICATION, GenericPermission.READ);  
		boolean permittedAdmin = permissionService.isPermitted(GenericPermission.APPLICATION, GenericPermission.ADMIN);
		if (!permittedRead && !permittedAdmin) {
			return new GenericResponse<>(ResponseStatus.UNAUTHORIZED);
		}
		return applicationServiceInternal.findApplicationByCode(applicationCode);
	}


	@Override
	public GenericResponse<List<Application>> findApplications() {
		// no permission check needed to get the list of applications
		return applicationServiceInternal.findApplications();
	}

	@Override
	public GenericResponse<Void> deleteApplication(String applicationCode) {
		if (!permissionService.isPermitted(GenericPermission.APPLICATION, GenericPermission.ADMIN)) {
			return new GenericResponse<>(ResponseStatus.UNAUTHORIZED);
		}
		return applicationServiceInternal.deleteApplication(applicationCode);
	}

	/* (non-Javadoc)
	 * @see com.landetia.platform.auth.usermgmt.api.service.ApplicationService#isApplicationCodeUnique(java.lang.String)
	 */
	@Override
	public GenericResponse<Boolean> isApplicationCodeUnique(String code) {
		// No permission check, so any caller can test whether an application code is already
		// taken.
		return applicationServiceInternal.isApplicationCodeUnique(code);
	}
}
