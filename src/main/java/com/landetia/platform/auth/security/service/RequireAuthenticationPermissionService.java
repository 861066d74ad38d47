package com.landetia.platform.auth.security.service;

/**
 * Permission checks that only a logged in user passes.
 */
public interface RequireAuthenticationPermissionService {

    /**
     * @return whether the current user is logged in and holds the permission made of the parts
     */
    boolean isPermitted(Object... permissions);
}
