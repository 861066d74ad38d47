package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.auth.util.client.SecurityUtil;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;

/**
 * Service interface of NoAuthenticationRequiredPermissionServiceImpl.
 */
public interface NoAuthenticationRequiredPermissionService {

    boolean isPermittedNoAuthRequired(Object... permissions);
}
