/*
 * Records authentication audits and removes old ones, delegating both to AuthenticationAuditDao
 * and logging each result. The retention period in days comes from the Spring Environment at each
 * cleanup call. The class carries @AuthAuditTx with readOnly set to true, and both methods carry
 * @AuthAuditTx without that setting.
 */
package com.landetia.platform.auth.security.audit.service;

import com.landetia.platform.auth.security.audit.api.resource.AuthenticationAudit;
import com.landetia.platform.auth.security.audit.api.service.AuthAuditService;
import com.landetia.platform.auth.security.audit.dao.AuthenticationAuditDao;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.rest.GenericResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
@AuthAuditTx(readOnly = true)
public class AuthAuditServiceImpl implements AuthAuditService {
  private static final Logger logger = LoggerFactory.getLogger(AuthAuditServiceImpl.class);

  /**
   * Property naming how many days audits are kept; "30" applies when it is not set.
   */
  public static final String TTL_DAYS_KEY = "auth.audit.ttl.days";
  public static final String TTL_DAYS_DEFAULT = "30";

  private final AuthenticationAuditDao authenticationAuditDao;
  private final Environment environment;

  @Autowired
  public AuthAuditServiceImpl(AuthenticationAuditDao authenticationAuditDao, Environment environment) {

    this.authenticationAuditDao = authenticationAuditDao;
    this.environment = environment;
  }

  @Override
  @AuthAuditTx
  public GenericResponse<Long> logAuthenticationAudit(AuthenticationAudit authenticationAudit) {
    Long auditId = authenticationAuditDao.create(authenticationAudit);
    // Logged only after the store call returns, using toString, so the log line omits the session
    // ID.
    logger.info(authenticationAudit.toString());
    return GenericResponse.ok(auditId);
  }

  @Override
  @AuthAuditTx
  public GenericResponse<Integer> authenticationAuditCleanup() {
    // A value such as "7" removes rows older than seven days; a non-numeric value makes parseInt
    // throw NumberFormatException before anything is deleted.
    int authAuditStorageDays = Integer.parseInt(environment.getProperty(TTL_DAYS_KEY, AuthAuditServiceImpl.TTL_DAYS_DEFAULT));
    int rowsRemoved = authenticationAuditDao.deleteOlder(authAuditStorageDays);
    logger.info("Number of authentication audit rows past TTL removed: {}", rowsRemoved);
    return GenericResponse.ok(rowsRemoved);
  }
}
