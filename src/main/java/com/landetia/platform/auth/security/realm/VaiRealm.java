/*
 * Authenticates a token through an injected authenticating service, then loads the user's
 * authorizations into the session principal and marks the user authenticated. The constructor
 * stores both services before calling init(), which runs onInit() to copy the token class and any
 * credentials matcher from the authenticating service. Authorization checks read roles and
 * permissions from the SessionUserData held by the principal. When that principal is flagged
 * dirty, the cached authorization info is dropped first so it is rebuilt from current data.
 */
package com.landetia.platform.auth.security.realm;

import com.landetia.platform.auth.resource.AuthorizationData;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.security.principal.SessionUserDataPrincipal;
import com.landetia.platform.auth.security.service.AuthenticatingRealmService;
import com.landetia.platform.auth.security.service.AuthorizingRealmService;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.credential.CredentialsMatcher;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.apache.shiro.subject.support.DisabledSessionException;

public class VaiRealm extends AuthorizingRealm {

	private static final Logger logger = LoggerFactory.getLogger(VaiRealm.class);


	private final AuthenticatingRealmService authenticatingRealmService;
	private final AuthorizingRealmService authorizingRealmService;

	private boolean forwardAuthcExceptions = false;

	/**
	 * Both fields must be assigned before init(), because Shiro's init() calls onInit(), which
	 * reads authenticatingRealmService.
	 */
	public VaiRealm(AuthenticatingRealmService authenticatingRealmService, AuthorizingRealmService authorizingRealmService) {
		this.authenticatingRealmService = authenticatingRealmService;
		this.authorizingRealmService = authorizingRealmService;
		init();
	}

	public boolean isForwardAuthcExceptions() {
		return forwardAuthcExceptions;
	}

	public void setForwardAuthcExceptions(boolean forwardAuthcExceptions) {
		this.forwardAuthcExceptions = forwardAuthcExceptions;
	}

	@Override
	protected void onInit() {
		super.onInit();
		// the authenticatingRealmService instance knows how to provide the correct token class. Inject it here:
		setAuthenticationTokenClass(authenticatingRealmService.getAuthenticationTokenClass());

		CredentialsMatcher credentialsMatcher = authenticatingRealmService.getCredentialsMatcher();
		// Without a matcher from the service, the realm keeps the one it already had, which is
		// Shiro's default unless set elsewhere.
		if (credentialsMatcher != null) {
			setCredentialsMatcher(credentialsMatcher);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken token) {
		// getSession() creates a session when the subject has none, so one exists before login
		// goes on. When sessions are disabled, Shiro throws DisabledSessionException, which is
		// logged at trace level, and authentication continues without a session.
		try {
			//Access the session; a disabled session is only logged
			SecurityUtils.getSubject().getSession();
		} catch (DisabledSessionException de) {
			logger.trace("Disabled session: {}", de.getMessage(), de);
		}

		VaiAuthenticationInfo authenticationInfo = this.authenticatingRealmService.doGetAuthenticationInfo(token, this.getName());

		if (authenticationInfo != null) {
			SessionUserDataPrincipal sessionUserDataPrincipal = authenticationInfo.getSessionUserDataPrincipal();
			SessionUserData sessionUserData = sessionUserDataPrincipal.getSessionUserData();

			String realmName = this.getName();
			// The issuer is prefixed with this realm's name unless it is empty or already equal to
			// it: realm "realmA" with issuer "issuerB" gives "realmA.issuerB", while an empty
			// issuer or "realmA" gives "realmA". The result is written back as the principal's
			// issuer and is also used for the authorization lookup.
			if (!StringUtils.isEmpty(sessionUserDataPrincipal.getRealmIssuer())
					&& !realmName.equals(sessionUserDataPrincipal.getRealmIssuer())) {
				realmName = realmName + '.' + sessionUserDataPrincipal.getRealmIssuer();
			}
			sessionUserDataPrincipal.setRealmIssuer(realmName);

			try {
				final List<AuthorizationData> authorizationData =
						authorizingRealmService.getAuthorizationInfoCheckingSubscription(realmName, sessionUserData.getUsername(), authenticationInfo.getApplication());
				sessionUserDataPrincipal.assignAuthorizations(authorizationData);

				// The user is flagged authenticated only after authorizations were fetched and
				// assigned, so a failed lookup leaves the flag unset.
				sessionUserData.setAuthenticated(true);

				//A fresh random token against cross-site request forgery.
				sessionUserData.setXsrfToken(UUID.randomUUID().toString());

				return authenticationInfo;
			} catch (AuthenticationException ae) {
				// Rethrown unchanged so the generic handler below does not wrap it again.
				throw ae;
			} catch (Exception ex) {
				logger.error("Failed to get authorization info for {}", sessionUserData.getUsername(), ex);
				// Any other failure becomes an AuthenticationException, so the login fails instead
				// of succeeding without authorizations.
				throw new AuthenticationException(ex);
			}
		} else {
			throw new AuthenticationException("No authentication available for this token");
		}
	}

	@Override
	protected AuthorizationInfo getAuthorizationInfo(org.apache.shiro.subject.PrincipalCollection principals) {
		SessionUserDataPrincipal sessionUserDataPrincipal = principals.oneByType(SessionUserDataPrincipal.class);
		// A dirty principal means its data changed. Clearing the cache makes
		// super.getAuthorizationInfo call doGetAuthorizationInfo again instead of returning stale
		// roles. The flag is then reset so later calls reuse the cache.
		if (sessionUserDataPrincipal != null && sessionUserDataPrincipal.isDirty()) {
			clearCachedAuthorizationInfo(principals);
			sessionUserDataPrincipal.setDirty(false);
		}
		return super.getAuthorizationInfo(principals);
	}

	@Override
	protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
		SessionUserDataPrincipal sessionUserDataPrincipal = principals.oneByType(SessionUserDataPrincipal.class);;
		// A null result gives the subject no roles or permissions, so every check on it fails.
		if (sessionUserDataPrincipal == null) {
			return null;
		}

		SessionUserData sessionUserData = sessionUserDataPrincipal.getSessionUserData();
		SimpleAuthorizationInfo simpleAuthorizationInfo = new SimpleAuthorizationInfo(sessionUserData.getRoles());
		simpleAuthorizationInfo.setStringPermissions(sessionUserData.getPermissions());

		return simpleAuthorizationInfo;
	}


}
