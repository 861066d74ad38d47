package com.landetia.platform.auth.security.service.client;

import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.api.service.PreferenceService;

/**
 * Service interface of ViewContextServiceImpl.
 */
public interface ViewContextService {

    Boolean setCurrentViewContext(String organizationCode, String viewContextCode) throws VaiUnknownAccountException;
}
