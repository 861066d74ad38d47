/*
 * Declares two operations whose results come wrapped in GenericResponse: storing one
 * AuthenticationAudit, answered with a Long, and a cleanup, answered with an Integer.
 */
package com.landetia.platform.auth.security.audit.api.service;

import com.landetia.platform.auth.security.audit.api.resource.AuthenticationAudit;
import com.landetia.wx.rest.GenericResponse;

/**
 * Authentication audit records: writing and cleanup.
 */
public interface AuthAuditService {

    GenericResponse<Long> logAuthenticationAudit(AuthenticationAudit authenticationAudit);

    GenericResponse<Integer> authenticationAuditCleanup();
}
