/*
 * Resolves the session user data for the current Shiro subject and edits its view context and
 * preferences. At startup, when the autologinenabled property is true, setup builds one anonymous
 * principal from the required username and application properties, loads its authorizations
 * through AuthorizingRealmService and gives it a random XSRF token. Each later call goes through
 * getSessionUserDataPrincipal, which returns the authenticated subject's principal, else that
 * shared anonymous principal, else throws VaiUnknownAccountException. When a logged-in user has
 * the same username as the anonymous user, view context and preference changes also go to the
 * anonymous principal.
 */
package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.resource.AuthorizationData;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.principal.SessionUserDataPrincipal;
import com.landetia.platform.auth.security.principal.SessionUserDataUtils;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.wx.rest.ResourceNotFoundException;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.annotation.PostConstruct;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class SessionUserDataServiceImpl implements SessionUserDataService {

	/**
	 * Environment property keys read only in setup; the username and application keys are required
	 * only when the enabled key is true.
	 */
	protected static final String AUTO_LOGIN_ENABLED = "autologinenabled";
	protected static final String AUTO_LOGIN_USERNAME = "autologinusername";
	protected static final String AUTO_LOGIN_APPLICATION = "autologinapplication";

	/**
	 * References set once by setup; the anonymous principal stays null when auto-login is off, and
	 * one instance serves every unauthenticated caller.
	 */
	protected boolean anonymousAccessAllowed;
	protected SessionUserDataPrincipal anonymousSessionUserData;

	private final AuthorizingRealmService authorizingRealmService;
	private final Environment environment;

	@Autowired
	public SessionUserDataServiceImpl(
			final AuthorizingRealmService authorizingRealmService,
			final Environment environment) {
		this.authorizingRealmService = authorizingRealmService;
		this.environment = environment;
	}

	@PostConstruct
	public void setup() throws VaiUnknownAccountException {
		// Initializes autologinenabled flag, anonymous user name and anonymous
		// user application. Also initializes anonymousSessionUserData for
		// anonymous user
		anonymousAccessAllowed = environment.getProperty(AUTO_LOGIN_ENABLED, Boolean.class, false);
		// The flag defaults to false when the property is absent, and then both anonymous fields
		// stay unset.
		if (anonymousAccessAllowed) {
			// getRequiredProperty throws when a key is missing, which fails bean creation.
			String defaultAnonUsername = environment.getRequiredProperty(AUTO_LOGIN_USERNAME);
			String defaultAnonApplication = environment.getRequiredProperty(AUTO_LOGIN_APPLICATION);
			anonymousSessionUserData = new SessionUserDataPrincipal(
					defaultAnonUsername,
					new Date().getTime(),
					"anonymous",
					"anonymous");
			// Marked unauthenticated so that setCurrentViewContext returns false for anonymous
			// callers and isAuthcAnonymous never matches this principal itself.
			SessionUserData sessionUserData = anonymousSessionUserData.getSessionUserData();
			sessionUserData.setAuthenticated(false);
			try {
				// Only ResourceNotFoundException is turned into VaiUnknownAccountException; any
				// other failure propagates out of this @PostConstruct method and aborts bean
				// creation.
				List<AuthorizationData> response = authorizingRealmService
						.getAuthorizationInfoCheckingSubscription("anonymous", defaultAnonUsername,
								defaultAnonApplication);
				// Assigns the authorizations to the anonymous user data
				anonymousSessionUserData.assignAuthorizations(response);

				// Prevent CSRF attacks by post forging, per user session
				// generate a unique token.
				sessionUserData.setXsrfToken(UUID.randomUUID().toString());
			} catch (ResourceNotFoundException ex) {
				throw new VaiUnknownAccountException("Anonymous user data not found! " + defaultAnonUsername, ex);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SessionUserData getSessionUserData() throws VaiUnknownAccountException {
		return getSessionUserDataPrincipal().getSessionUserData();
	}

	/**
	 * Get the user data principal of the current session. For anonymous
	 * users, we read the data from the anonymousSessionUserData object,
	 * otherwise the data will be read from the shiro session.
	 */
	protected SessionUserDataPrincipal getSessionUserDataPrincipal() throws VaiUnknownAccountException {
		Subject subject = SecurityUtils.getSubject();
		SessionUserDataPrincipal sessionUserDataPrincipal = null;

		// A null or unauthenticated subject falls back to the anonymous principal; if the session
		// lookup yields null, the check below still throws.
		if (subject != null && subject.isAuthenticated()) {
			// session user data was already created and available in the shiro
			// session data, so take it from there.
			sessionUserDataPrincipal = SessionUserDataUtils.getSessionUserDataPrincipal(subject);
		} else if (anonymousAccessAllowed) {
			sessionUserDataPrincipal = anonymousSessionUserData;
		}

		if (sessionUserDataPrincipal == null) {
			throw new VaiUnknownAccountException("Valid user data not found in session!");
		}
		return sessionUserDataPrincipal;
	}

	@Override
	public Boolean setCurrentViewContext(String organizationCode, String viewContextCode)
			throws VaiUnknownAccountException {
		SessionUserDataPrincipal currentSessionPrincipal = getSessionUserDataPrincipal();
		// get current session user data
		SessionUserData currentSession = currentSessionPrincipal.getSessionUserData();
		if (currentSession.isAuthenticated()) {
			// Mirrors the change into the shared anonymous principal when the logged-in username
			// equals the anonymous username; the returned value comes from the caller's own
			// principal.
			if (isAuthcAnonymous(currentSession)) {
				anonymousSessionUserData.setCurrentViewContext(organizationCode, viewContextCode);
			}
			return currentSessionPrincipal.setCurrentViewContext(organizationCode, viewContextCode);
		}
		return false;
	}

	/**
	 * True only for an authenticated session whose username equals the configured anonymous
	 * username; always false when auto-login is off, because the anonymous principal is then null.
	 */
	private boolean isAuthcAnonymous(SessionUserData currentSession) {
		return currentSession.isAuthenticated() && anonymousSessionUserData != null
				&& currentSession.getUsername().equals(anonymousSessionUserData.getSessionUserData().getUsername());
	}

	@Override
	public String getSessionPreference(String preferenceCode) throws VaiUnknownAccountException {
		return getSessionUserData().getPreference(preferenceCode);
	}

	@Override
	public void addOrUpdateSessionPreference(String preferenceCode, String preferenceValue)
			throws VaiUnknownAccountException {
		SessionUserDataPrincipal currentSession = getSessionUserDataPrincipal();
		// Not gated on authentication: for an anonymous caller, currentSession is the shared
		// anonymous principal itself, so the change is seen by every anonymous caller.
		if (isAuthcAnonymous(currentSession.getSessionUserData())) {
			anonymousSessionUserData.addOrUpdatePreference(preferenceCode, preferenceValue);
		}
		currentSession.addOrUpdatePreference(preferenceCode, preferenceValue);
	}

	@Override
	public void removeSessionPreference(String preferenceCode) throws VaiUnknownAccountException {
		SessionUserDataPrincipal currentSession = getSessionUserDataPrincipal();
		// Same mirroring rule as addOrUpdateSessionPreference.
		if (isAuthcAnonymous(currentSession.getSessionUserData())) {
			anonymousSessionUserData.removePreference(preferenceCode);
		}
		currentSession.removePreference(preferenceCode);
	}

	@Override
	public Boolean isUserAuthenticated() {
		return SecurityUtils.getSubject().isAuthenticated();
	}

	@Override
	public Boolean isSessionActive() {
		// getSession(false) reports an existing session without creating one.
		return SecurityUtils.getSubject().getSession(false) != null;
	}

	@Override
	public void validateUserAssociatedWithSession() throws VaiUnknownAccountException {
		// Called only for its exception, which is thrown when there is neither an authenticated
		// principal nor anonymous access.
		getSessionUserDataPrincipal();
	}

	@Override
	public SessionUserData getAnonymousSessionUserData() {
		// Null when auto-login is disabled, since setup then never builds the anonymous principal.
		return this.anonymousAccessAllowed ? anonymousSessionUserData.getSessionUserData() : null;
	}
}
