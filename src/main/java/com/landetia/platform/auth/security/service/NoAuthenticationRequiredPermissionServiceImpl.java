/*
 * Checks a permission built from the given parts against the session user's data. When no session
 * user account is available, it falls back to the Shiro subject's own permission check, so
 * unauthenticated callers can still be evaluated.
 */
package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.auth.util.client.SecurityUtil;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @see NoAuthenticationRequiredPermissionService
 *
 */
@Component
public class NoAuthenticationRequiredPermissionServiceImpl implements NoAuthenticationRequiredPermissionService {

	private final SessionUserDataService sessionUserDataService;

	@Autowired
	public NoAuthenticationRequiredPermissionServiceImpl(SessionUserDataService sessionUserDataService) {
		this.sessionUserDataService = sessionUserDataService;
	}

	@Override
	public synchronized boolean isPermittedNoAuthRequired(Object... permissions) {
		final String permission = SecurityUtil.buildPermission(permissions);

		try {
			return this.sessionUserDataService.getSessionUserData().isPermitted(permission);
		} catch (VaiUnknownAccountException e){
			//The user is not authenticated, we don't have a session
			final Subject subject = SecurityUtils.getSubject();
			// Shiro's subject check is answered by the configured realms, so it reflects whatever
			// they grant without a logged-in user.
			return subject.isPermitted(permission);
		}
	}

}
