/*
 * Builds AuthenticationAudit records for four outcomes: failure, success, expiry and logout. Each
 * public method starts from createAuthenticationAudit, which cuts text to MAX_LENGTH and stamps
 * the current time, then sets the matching result string and event code. Failures get no session
 * ID or realm, and instead record the exception's message and class name.
 */
package com.landetia.platform.auth.security.audit.api.service;

import com.landetia.platform.auth.security.audit.api.resource.AuthenticationAudit;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class AuthenticationAuditFactory {

  /**
   * Cap on every stored text; StringUtils.abbreviate keeps longer strings to 255 characters, 252
   * of them original followed by "...", and passes null through unchanged.
   */
  static final Integer MAX_LENGTH = 255;

  public static final String AUTH_RESULT_FAILED = "FAILED";
  public static final String AUTH_RESULT_SUCCESS = "SUCCESS";
  public static final String AUTH_RESULT_EXPIRE = "EXPIRE";
  public static final String AUTH_RESULT_LOGOUT = "LOGOUT";

  public static final String AUTHENTICATION_SUCCESS_CODE = "VAI_GEN_AUTH_SUCCESS";
  public static final String AUTHENTICATION_FAILURE_CODE = "VAI_GEN_AUTH_FAILURE";
  public static final String AUTHENTICATION_LOGOUT_CODE = "VAI_GEN_AUTH_LOGOUT";
  public static final String AUTHENTICATION_EXPIRED_CODE = "VAI_GEN_AUTH_EXPIRED";

  /**
   * sessionId and username are only shortened, while applicationName and host are also trimmed, so
   * a blank value becomes null. The audit time is reset here to the moment of creation.
   */
  protected AuthenticationAudit createAuthenticationAudit(String sessionId, String username, String applicationName, String host, String realmName) {
    AuthenticationAudit audit = new AuthenticationAudit();
    audit.setSessionId(StringUtils.abbreviate(sessionId, MAX_LENGTH));
    audit.setUsername(StringUtils.abbreviate(username, MAX_LENGTH));
    audit.setApplicationName(StringUtils.abbreviate(StringUtils.trimToNull(applicationName), MAX_LENGTH));
    audit.setClientHost(StringUtils.abbreviate(StringUtils.trimToNull(host), MAX_LENGTH));
    // isEmpty skips null and "", but a realm of only spaces still produces "Realm: " followed by
    // those spaces.
    if (!StringUtils.isEmpty(realmName)) {
      audit.setAuditMessage(StringUtils.abbreviate("Realm: " + realmName, MAX_LENGTH));
    }
    audit.setAuditTime(new Date());
    return audit;
  }

  public AuthenticationAudit createAuthenticationFailure(String username, String applicationName, String host, Throwable authenticationException) {
    // authenticationException must not be null, since both lines dereference it.
    String localizedMessage = authenticationException.getLocalizedMessage();
    String simpleName = authenticationException.getClass().getSimpleName();

    // With realm passed as null, the base audit has no message, so the prefix below is always
    // empty on this path.
    AuthenticationAudit audit = createAuthenticationAudit(null, username, applicationName, host, null);
    audit.setAuthResult(AUTH_RESULT_FAILED);
    audit.setCode(AUTHENTICATION_FAILURE_CODE);
    String prefix = StringUtils.isEmpty(audit.getAuditMessage()) ? "" : audit.getAuditMessage() + ": ";
    // A null localized message becomes "" and then trimToNull turns it into null, so the audit
    // message stays unset; "Bad credentials" is stored as is.
    audit.setAuditMessage(StringUtils.abbreviate(StringUtils.trimToNull(prefix + StringUtils.defaultString(localizedMessage)), MAX_LENGTH));
    // An anonymous exception class has an empty simple name, which trimToNull stores as null.
    audit.setExceptionClassName(StringUtils.abbreviate(StringUtils.trimToNull(simpleName), MAX_LENGTH));
    return audit;
  }

  /**
   * Success, expiry and logout share the same base setup and differ only in the result and code
   * they set.
   */
  public AuthenticationAudit createAuthenticationSuccess(String sessionId, String username, String applicationName, String host, String realmName) {
    AuthenticationAudit audit = createAuthenticationAudit(sessionId, username, applicationName, host, realmName);
    audit.setAuthResult(AUTH_RESULT_SUCCESS);
    audit.setCode(AUTHENTICATION_SUCCESS_CODE);
    return audit;
  }

  public AuthenticationAudit createAuthenticationExpire(String sessionId, String username, String applicationName, String host, String realmName) {
    AuthenticationAudit audit = createAuthenticationAudit(sessionId, username, applicationName, host, realmName);
    audit.setAuthResult(AUTH_RESULT_EXPIRE);
    audit.setCode(AUTHENTICATION_EXPIRED_CODE);
    return audit;
  }

  public AuthenticationAudit createAuthenticationLogout(String sessionId, String username, String applicationName, String host, String realmName) {
    AuthenticationAudit audit = createAuthenticationAudit(sessionId, username, applicationName, host, realmName);
    audit.setAuthResult(AUTH_RESULT_LOGOUT);
    audit.setCode(AUTHENTICATION_LOGOUT_CODE);
    return audit;
  }

}
