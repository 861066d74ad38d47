package com.landetia.platform.auth.security.ldap.service;

import com.landetia.platform.auth.security.ldap.resource.LdapUser;
import com.landetia.platform.auth.security.realm.UsernamePasswordApplicationToken;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.shiro.authc.AuthenticationException;

/**
 * A list of providers for the LDAP(s) realm. Provides way to try to fetch the user from multiple LDAP providers.
 */
public class VaiLdapProviders {

	private static final Logger logger = LoggerFactory.getLogger(VaiLdapProviders.class);

	/** A list of valid LDAP providers in the order to be checked for the users. */
	final List<VaiLdapProvider> providers = new ArrayList<>();

	/**
	 * Method to iterate over every registered LDAP provider to try to retrieve an authentication or this user.
	 * @param upToken The authentication token created in the API layer from the user input.
	 * @return The first successfully fetched LDAP user for the given token.
	 * @throws AuthenticationException if none of the providers could successfully authenticate the user.
	 */
	public LdapUser handleAuthenticationToken(final UsernamePasswordApplicationToken upToken) {
		// Providers are tried in the order they were added, and the first success returns
		// immediately.
		for (final VaiLdapProvider ldapProvider : providers) {
			try {
				return ldapProvider.handleAuthenticationToken(upToken);
			} catch (AuthenticationException ex) {
				String cause = "";
				if (ex.getCause() != null) {
					cause = ": " + ex.getCause().getMessage();
				}
				logger.info("Unable to authenticate user {} with LDAP provider {}: {}{}", upToken.getUsername(), ldapProvider.getName(), ex.getMessage(), cause);
			}
		}
		// Also thrown when no providers are registered, in which case the count is 0.
		throw new AuthenticationException("Unable to authenticate user " + upToken + " against any of the configured LDAP providers (" + count() + ")");
	}

	public void add(VaiLdapProvider vaiLdapProvider) {
		providers.add(vaiLdapProvider);
	}

	public int count() {
		return providers.size();
	}
}
