/*
 * Exposes both permission checks through one bean. The authenticated check goes to the
 * authentication-requiring service and the unauthenticated one goes to the no-authentication
 * service, with arguments passed unchanged.
 */
package com.landetia.platform.auth.security.service;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * See {@link PermissionService} and {@link NoAuthenticationRequiredPermissionService} for details.
 *
 */
@Component
public class PermissionServiceImpl implements PermissionService {

	private final RequireAuthenticationPermissionService requireAuthenticationPermissionService;
	private final NoAuthenticationRequiredPermissionService noAuthenticationRequiredPermissionService;

	@Autowired
	public PermissionServiceImpl(RequireAuthenticationPermissionService requireAuthenticationPermissionService, NoAuthenticationRequiredPermissionService noAuthenticationRequiredPermissionService) {
		this.requireAuthenticationPermissionService = requireAuthenticationPermissionService;
		this.noAuthenticationRequiredPermissionService = noAuthenticationRequiredPermissionService;
	}

	@Override
	public synchronized boolean isPermitted(Object... permissions) {
		return requireAuthenticationPermissionService.isPermitted(permissions);
	}

	@Override
	public synchronized boolean isPermittedNoAuthRequired(Object... permissions) {
		return noAuthenticationRequiredPermissionService.isPermittedNoAuthRequired(permissions);
	}

}
