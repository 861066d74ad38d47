package com.landetia.platform.auth.security.service;


/**
 * Service interface of PermissionServiceImpl.
 */
public interface PermissionService {

    boolean isPermitted(Object... permissions);

    boolean isPermittedNoAuthRequired(Object... permissions);
}
