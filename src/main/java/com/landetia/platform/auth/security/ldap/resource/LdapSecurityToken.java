package com.landetia.platform.auth.security.ldap.resource;

import com.landetia.platform.auth.security.realm.UsernamePasswordApplicationToken;

/**
 * Authentication token created with the information received from LDAP.
 */
public class LdapSecurityToken extends UsernamePasswordApplicationToken {
	private static final long serialVersionUID = -8416463888713118556L;

	/**
	 * Create a token with the information received from LDAP.
	 * @param user User information received from LDAP
	 * @param authToken The token created by the user with the username and password given in the login application
	 */
	public LdapSecurityToken(final LdapUser user, final UsernamePasswordApplicationToken authToken) {
		// The username is replaced by the LDAP value found by the search, the first search
		// attribute. Password, application and host are taken unchanged from the login token.
		super(user.getUsername(), String.valueOf(authToken.getPassword()), authToken.getApplication(),
				authToken.getHost());
	}

}
