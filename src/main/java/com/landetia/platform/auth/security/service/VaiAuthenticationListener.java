/*
 * Writes an authentication audit record through AuthAuditService for each successful login, failed
 * login and logout that Shiro reports. Each callback returns at once when no audit service is set,
 * as with the no-argument constructor. Success and logout take session id, username, application,
 * host and realm issuer from a SessionUserDataPrincipal. Failure builds username, application and
 * host from the exception and the token. A non-ok audit response is only logged as an error.
 */
package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.security.audit.api.resource.AuthenticationAudit;
import com.landetia.platform.auth.security.audit.api.service.AuthAuditService;
import com.landetia.platform.auth.security.audit.api.service.AuthenticationAuditFactory;
import com.landetia.platform.auth.security.principal.SessionUserDataPrincipal;
import com.landetia.platform.auth.security.realm.UsernamePasswordApplicationToken;
import com.landetia.platform.auth.security.resource.AbstractAuthzException;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.rest.GenericResponse;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationListener;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.HostAuthenticationToken;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.subject.PrincipalCollection;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class VaiAuthenticationListener implements AuthenticationListener {

	private final static Logger logger = LoggerFactory.getLogger(VaiAuthenticationListener.class);

	/**
	 * Null disables all three callbacks.
	 */
	private AuthAuditService authAuditService;
	private final AuthenticationAuditFactory auditFactory;

	public VaiAuthenticationListener() {
		this(null, new AuthenticationAuditFactory());
	}

	/**
	 * Spring's preferred constructor; because it is not required, a missing AuthAuditService bean
	 * makes Spring fall back to another constructor, and auditing stays off.
	 */
	@Autowired(required = false)
	public VaiAuthenticationListener(AuthAuditService authAuditService) {
		this(authAuditService, new AuthenticationAuditFactory());
	}

	public VaiAuthenticationListener(AuthAuditService authAuditService, AuthenticationAuditFactory auditFactory) {
		this.authAuditService = authAuditService;
		this.auditFactory = auditFactory;
	}

	/**
	 * A non-ok response is logged with its status and messages and otherwise ignored.
	 */
	private void logAuthenticationAudit(AuthenticationAudit audit) {
		GenericResponse<Long> response = authAuditService.logAuthenticationAudit(audit);
		if (!response.isOk()) {
			logger.error("{} : {}", response.getResponseStatus(), response.getMessages());
		}
	}

	@Override
	public void onSuccess(AuthenticationToken token, AuthenticationInfo info) {
		if (authAuditService == null) {
			return;
		}
		Object principal = info.getPrincipals().getPrimaryPrincipal();
		// Logins whose primary principal is of any other type are not audited.
		if (principal instanceof SessionUserDataPrincipal) {
			SessionUserDataPrincipal sessionUserDataPrincipal = (SessionUserDataPrincipal) principal;
			SessionUserData sessionUserData = sessionUserDataPrincipal.getSessionUserData();

			logAuthenticationAudit(auditFactory.createAuthenticationSuccess(
					sessionUserData.getSessionId(),
					sessionUserData.getUsername(),
					sessionUserData.getApplicationCode(),
					sessionUserData.getHostName(),
					sessionUserDataPrincipal.getRealmIssuer()));
		}
	}

	@Override
	public void onFailure(AuthenticationToken token, AuthenticationException ae) {
		if (authAuditService == null) {
			return;
		}
		String username;
		String application;
		// Username source, in this order: the authorization exception's own username and
		// application, then a username/password token (no application), then an application-aware
		// token, then the token's principal.
		if (ae instanceof AbstractAuthzException) {
			AbstractAuthzException authzException = (AbstractAuthzException)ae;
			username = authzException.getUsername();
			application = authzException.getApplication();
		}
		else if(token instanceof UsernamePasswordToken){
			UsernamePasswordToken upToken = (UsernamePasswordToken)token;
			username = upToken.getUsername();
			application = null;
		}
		else if (token instanceof UsernamePasswordApplicationToken) {
			UsernamePasswordApplicationToken upaToken = (UsernamePasswordApplicationToken)token;			
			username = upaToken.getUsername();
			application = upaToken.getApplication();
		}
		else {
			// use the principal, never the credentials, so no secret ends up in the audit
			username = token.getPrincipal() != null ? token.getPrincipal().toString() : null;
			application = null;
		}

		String host;
		// Host is recorded only for tokens that carry one; otherwise it is null.
		if (token instanceof HostAuthenticationToken) {
			HostAuthenticationToken hostAuthenticationToken = (HostAuthenticationToken)token;
			host = hostAuthenticationToken.getHost();
		}
		else {
			host = null;
		}

		logAuthenticationAudit(auditFactory.createAuthenticationFailure(username, application, host, ae));
	}

	@Override
	public void onLogout(PrincipalCollection principals) {
		if (authAuditService == null) {
			return;
		}
		// oneByType picks the session principal among possibly several; logouts without one are
		// not audited.
		SessionUserDataPrincipal sessionUserDataPrincipal = principals.oneByType(SessionUserDataPrincipal.class);
		if (sessionUserDataPrincipal != null) {
			SessionUserData sessionUserData = sessionUserDataPrincipal.getSessionUserData();

			logAuthenticationAudit(auditFactory.createAuthenticationLogout(
					sessionUserData.getSessionId(),
					sessionUserData.getUsername(),
					sessionUserData.getApplicationCode(),
					sessionUserData.getHostName(),
					sessionUserDataPrincipal.getRealmIssuer()));
		}
	}
}
