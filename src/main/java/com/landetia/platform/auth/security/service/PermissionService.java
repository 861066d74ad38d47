package com.landetia.platform.auth.security.service;


/**
 * Permission checks of the current user.
 */
public interface PermissionService {

    boolean isPermitted(Object... permissions);

    boolean isPermittedNoAuthRequired(Object... permissions);
}
