package com.landetia.platform.auth.security.audit.api.service;

import com.landetia.platform.auth.security.audit.api.resource.AuthenticationAudit;
import com.landetia.platform.auth.security.audit.dao.AuthenticationAuditDao;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.rest.GenericResponse;
import org.springframework.core.env.Environment;

/**
 * Service interface of AuthAuditServiceImpl.
 */
public interface AuthAuditService {

    GenericResponse<Long> logAuthenticationAudit(AuthenticationAudit authenticationAudit);

    GenericResponse<Integer> authenticationAuditCleanup();
}
