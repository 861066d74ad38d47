/*
 * Turns a username/password login into Shiro authentication info by using the configured LDAP
 * providers. doGetAuthenticationInfo accepts only UsernamePasswordApplicationToken. It hands the
 * user lookup and the password check to VaiLdapProviders, which throws AuthenticationException
 * when no provider succeeds. It then builds a session principal from the user's email or the
 * entered username, the current time, the Shiro session id and the token host. Because the
 * providers have already checked the password, the matcher here accepts any credentials.
 */
package com.landetia.platform.auth.security.ldap.service;

import com.landetia.platform.auth.security.ldap.resource.LdapUser;
import com.landetia.platform.auth.security.principal.SessionUserDataPrincipal;
import com.landetia.platform.auth.security.realm.UsernamePasswordApplicationToken;
import com.landetia.platform.auth.security.realm.VaiAuthenticationInfo;
import com.landetia.platform.auth.security.service.AuthenticatingRealmService;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import java.io.Serializable;
import java.util.Date;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.credential.AllowAllCredentialsMatcher;
import org.apache.shiro.authc.credential.CredentialsMatcher;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.support.DisabledSessionException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * The implementation of the custom authentication service for LDAP usage.
 */
@Service
@Qualifier(VaiAuthenticatingRealmServiceLdapImpl.SERVICE_BEAN_NAME)
public class VaiAuthenticatingRealmServiceLdapImpl implements AuthenticatingRealmService {

	private static final Logger logger = LoggerFactory.getLogger(VaiAuthenticatingRealmServiceLdapImpl.class);

	public static final String SERVICE_BEAN_NAME = "ldapAuthenticatingRealmService";
	private final VaiLdapProviders providers;

	/**
	 * Creates the authentication service for getting the authentication information using the configured LDAP
	 * providers.
	 * @param vaiLdapProviders The LDAP providers service used to get access to the user database.
	 */
	@Autowired
	public VaiAuthenticatingRealmServiceLdapImpl(final VaiLdapProviders vaiLdapProviders) {
		this.providers = vaiLdapProviders;
	}

	/**
	 * No credentials matching used with the LDAPs, due to which a {@link AllowAllCredentialsMatcher} is returned.
	 *
	 * @see AuthenticatingRealmService#getCredentialsMatcher()
	 */
	@Override
	public CredentialsMatcher getCredentialsMatcher() {
		// The LDAP provider has already checked the password against its realm, so an allow-all
		// matcher avoids a second comparison.
		return new AllowAllCredentialsMatcher();
	}

	@Override
	public Class<? extends AuthenticationToken> getAuthenticationTokenClass() {
		return UsernamePasswordApplicationToken.class;
	}

	@Override
	public VaiAuthenticationInfo doGetAuthenticationInfo(final AuthenticationToken token, final String realmName)
			throws AuthenticationException {
		// A null token also fails this instanceof test and is rejected here.
		if (!(token instanceof UsernamePasswordApplicationToken))
			throw new AuthenticationException("Token is not an UsernamePasswordApplicationToken: " + token);

		final UsernamePasswordApplicationToken upToken = (UsernamePasswordApplicationToken) token;

		// This never returns null. It throws AuthenticationException if every provider fails,
		// including when no provider is configured.
		final LdapUser user = providers.handleAuthenticationToken(upToken);

		String sessionId;
		try {
			// getSession() creates a session if none exists. When the subject may not create
			// sessions, DisabledSessionException is thrown and handled below.
			final Session session = SecurityUtils.getSubject().getSession();
			final Serializable s = session.getId();
			// A null session id becomes an empty string.
			sessionId = (s == null) ? "" : s.toString();
		} catch (DisabledSessionException ex) {
			logger.debug("Disabled session, setting the session ID as {}: {}", "NoSessionCreation",
					ex.getMessage());
			// A fixed marker keeps the principal's session id non-null when sessions are disabled.
			sessionId = "NoSessionCreation";
		}
		final String username;
		// The LDAP email is filled only when at least two search attributes are configured. With a
		// single attribute, the entered username is used instead.
		if (user.getEmail() != null) username = user.getEmail();
		else username = upToken.getUsername();
		// The login time is stored as epoch milliseconds.
		final SessionUserDataPrincipal sessionUserDataPrincipal = new SessionUserDataPrincipal(username,
				new Date().getTime(), sessionId, upToken.getHost());

		return new VaiAuthenticationInfo(sessionUserDataPrincipal, upToken.getApplication(), realmName, user);
	}
}
