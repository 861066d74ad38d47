package com.landetia.platform.auth.security.ldap.resource;

import com.landetia.platform.auth.usermgmt.api.resource.User;

/**
 * A representation of a single user based on the information received from the LDAP.
 */
public class LdapUser extends User {

	private static final long serialVersionUID = 1702079213950939654L;

	@Override
	public String toString() {
		// The labels follow LDAP attribute names, but the username holds whatever the first search
		// attribute returned.
		return "LdapUser{" + "distinguishedName=" + getUsername() + ", givenName=" + getFirstName() + ", sn="
				+ getLastName() + ", mail=" + getEmail() + '}';
	}
}
