package com.landetia.platform.auth.security.service;

/**
 * Permission checks that an anonymous session may pass too.
 */
public interface NoAuthenticationRequiredPermissionService {

    boolean isPermittedNoAuthRequired(Object... permissions);
}
