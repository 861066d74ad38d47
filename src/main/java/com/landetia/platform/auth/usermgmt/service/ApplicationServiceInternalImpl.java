/*
 * Creates, updates, finds and deletes applications through the repositories. Invalid input comes
 * back as a GenericResponse status with localized messages rather than an exception. Creating an
 * application also creates two app-desktop permissions, read and admin, scoped to "##" plus the
 * code through RolePermissionServiceInternal, and deleting it removes them. The class is annotated
 * @UserTx(readOnly = true), while each writing method carries its own @UserTx.
 */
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@UserTx(readOnly = true)
public class ApplicationServiceInternalImpl implements ApplicationServiceInternal {

	@Autowired
	I18NMessages<GenericMessages> genericMessages;
	
	@Autowired
	ApplicationRepository appRepository;
	
	@Autowired
	ApplicationSubscriptionRepository applicationSubscriptionRepository;

	@Autowired
	ApplicationMapper applicationMapper;
	
	@Autowired
	RolePermissionServiceInternal rolePermissionService;
	
	@Override
	@UserTx
	public GenericResponse<Long> createApplication(Application application) {
		
		// With create=true, a null application, a null code or a code already in use each produce
		// a message.
		List<String> messages = validateApplication(application, true);
		
		// A request that already carries an id goes to the else branch. It gets CLIENT_ERROR even
		// when the message list is empty.
		if (messages.isEmpty() && application != null && application.getId() == null) {
			Permission permission = new Permission();
			// Example: code "crm" gives an APP_DESKTOP READ permission scoped to "##crm".
			permission.setCode(SecurityUtil.buildPermission(GenericPermission.APP_DESKTOP, GenericPermission.READ, "##"
					+ application.getCode()));
			permission.setDescription("read " + application.getCode() + " application");
			GenericResponse<Long> permissionResponse = rolePermissionService.createPermission(permission);
			// The code and the outcome are kept so the read permission can be removed if creating
			// the admin permission fails.
			String readPermissionCode = permission.getCode();
			boolean readPermissionCreated = permissionResponse.isOk();
			if (!permissionResponse.isOk()) {
				messages.addAll(permissionResponse.getMessages());
			}

			permission = new Permission();
			permission.setCode(SecurityUtil.buildPermission(GenericPermission.APP_DESKTOP, GenericPermission.ADMIN, "##"
					+ application.getCode()));
			permission.setDescription("maintain " + application.getCode() + " application");
			permissionResponse = rolePermissionService.createPermission(permission);
			// Undoes the side that succeeded. A failed admin creation deletes the read permission
			// if it was made, and a failed read creation deletes the admin permission. The
			// application is saved only when both permissions were created.
			if (!permissionResponse.isOk()) {
				messages.addAll(permissionResponse.getMessages());
				if (readPermissionCreated) {
					rolePermissionService.deletePermission(readPermissionCode);
				}
			} else if (!readPermissionCreated) {
				rolePermissionService.deletePermission(permission.getCode());
			}
			
			if (!messages.isEmpty()) {
				return new GenericResponse<Long>(ResponseStatus.CLIENT_ERROR, messages);
			}
			
			// Saved only after both permissions exist. The id returned is the one the repository
			// assigned.
			ApplicationDb persisted = appRepository.save(applicationMapper.mapApplication(application));
			return GenericResponse.ok(persisted.getId());
		} else {
			return new GenericResponse<Long>(ResponseStatus.CLIENT_ERROR, messages);
		}
	}

	@Override
	@UserTx
	public GenericResponse<Void> updateApplication(Application application) {
		// With create=false, the code must already belong to an application with the same id.
		List<String> messages = validateApplication(application, false);
		
		if (messages.isEmpty() && application != null) {
			if (application.getId() == null) {
				return GenericResponse.notFound();
			} 
			
			// The input is merged into the loaded entity rather than saved as a new one, so the
			// mapper decides which fields are overwritten.
			Optional<ApplicationDb> existing = appRepository.findById(application.getId());
			if (!existing.isPresent()) {
				return GenericResponse.notFound();
			}
			appRepository.save(applicationMapper.mergeApplication(application, existing.get()));
			return GenericResponse.ok();
		} else {
			return new GenericResponse<Void>(ResponseStatus.CLIENT_ERROR, messages);
		}
	}

	/**
	 * Returns at the first base failure, so the code lookup never runs with a null application or
	 * code. Example: if "crm" is stored under id 5, an update with id 5 and code "crm" passes. An
	 * update with id 6 or a null id fails, and so does an unknown code, so an update cannot change
	 * the code.
	 */
	protected List<String> validateApplication(Application application, boolean create) {
		List<String> messages = new ArrayList<>(); 
		
		// base validation
		if (application == null) {
			messages.add(genericMessages.get().required(genericMessages.get().application()));
			return messages;
		}
		if (application.getCode() == null) {
			messages.add(genericMessages.get().required(genericMessages.get().code()));
			return messages;
		}
		
		ApplicationDb existing = appRepository.findByCode(application.getCode());
		if (create) {
			if (existing != null) {
				messages.add(genericMessages.get().uniqueConstraint(genericMessages.get().code(), application.getCode()));
			}
		} else {
			// id must match
			if (existing == null || !existing.getId().equals(application.getId())) {
				messages.add(genericMessages.get().invalidCodeChanged(genericMessages.get().code(), application.getCode()));
			}
		}
		return messages;
	}

	@Override
	public GenericResponse<Application> findApplication(Long applicationId) {
		Optional<ApplicationDb> applicationDb = appRepository.findById(applicationId);
		// An empty Optional maps to a notFound response instead of an exception.
		return applicationDb.map(db -> GenericResponse.ok(applicationMapper.mapApplicationDb(db))).orElseGet(() -> GenericResponse.notFound());
	}

	@Override
	public GenericResponse<Application> findApplicationByCode(String applicationCode) {

		ApplicationDb applicationDb = appRepository.findByCode(applicationCode);
		if (applicationDb == null) {
			return GenericResponse.notFound();
		} else {
			return GenericResponse.ok(applicationMapper.mapApplicationDb(applicationDb));
		}
	}

	@Override
	public GenericResponse<List<Application>> findApplications() {
		return GenericResponse.ok(applicationMapper.mapApplicationDbs(appRepository.findAll()));
	}

	@Override
	@UserTx
	public GenericResponse<Void> deleteApplication(String applicationCode) {
		ApplicationDb applicationDb = appRepository.findByCode(applicationCode);
		
		if (applicationDb == null) {
			return GenericResponse.notFound();
		}
		
		// The application is refused deletion while any subscription still refers to it.
		List<ApplicationSubscriptionDb> applicationSubscriptionDbs = applicationSubscriptionRepository.findByApplicationId(applicationDb.getId());
		
		if (CollectionUtils.isNotEmpty(applicationSubscriptionDbs)) {
			List<String> messages = new ArrayList<>();
			messages.add(genericMessages.get().invalidDeleteReferencedResource(genericMessages.get().application(), genericMessages.get().applicationSubscription()));
			return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
		}
		
		// The application is deleted before its permissions. A permission that is already gone
		// counts as success, so only other failures turn the result into CLIENT_ERROR.
		appRepository.delete(applicationDb);
		
		List<String> messages = new ArrayList<>();
		GenericResponse<Void> response = rolePermissionService.deletePermission(SecurityUtil.buildPermission(
				GenericPermission.APP_DESKTOP,
				GenericPermission.READ, "##" + applicationDb.getCode()));
		if (!response.isOk() && !response.isNotFound()) {
			messages.addAll(response.getMessages());
		}
		response = rolePermissionService.deletePermission(SecurityUtil.buildPermission(
				GenericPermission.APP_DESKTOP,
				GenericPermission.ADMIN, "##" + applicationDb.getCode()));
		if (!response.isOk() && !response.isNotFound()) {
			messages.addAll(response.getMessages());
		}
		if (!messages.isEmpty()) {
			return new GenericResponse<Void>(ResponseStatus.CLIENT_ERROR, messages);
		}
		
		return GenericResponse.ok();
	}
	
	/* (non-Javadoc)
	 * @see com.landetia.platform.auth.usermgmt.service.ApplicationServiceInternal#isApplicationCodeUnique(java.lang.String)
	 */
	@Override
	public GenericResponse<Boolean> isApplicationCodeUnique(String code) {
		List<String> messages = new ArrayList<>();
		// Both checks always run, so a blank code is still looked up and can get both messages.
		if (StringUtils.isBlank(code)) {
			messages.add(genericMessages.get().required(genericMessages.get().code()));
		}
		if (appRepository.findByCode(code) != null) {
			messages.add(genericMessages.get().uniqueConstraint(genericMessages.get().code(), code));
		}
		if (!messages.isEmpty()) {
			return new GenericResponse<Boolean>(ResponseStatus.CLIENT_ERROR, messages);
		}
		// TRUE is the only value in a successful response; a taken or blank code yields
		// CLIENT_ERROR instead of FALSE.
		return GenericResponse.ok(Boolean.TRUE);
	}
}
