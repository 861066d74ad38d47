package com.landetia.platform.auth.security.service.client;

import com.landetia.platform.auth.resource.VaiUnknownAccountException;

/**
 * Chooses the organization and view context the current user works in.
 */
public interface ViewContextService {

    Boolean setCurrentViewContext(String organizationCode, String viewContextCode) throws VaiUnknownAccountException;
}
