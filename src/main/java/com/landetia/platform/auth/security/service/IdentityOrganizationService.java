/*
 * Declares queries about the current organization: read and admin permission, its usernames, and a
 * given user's membership.
 */
package com.landetia.platform.auth.security.service;

import java.util.Collection;

public interface IdentityOrganizationService {

	public boolean isReadPermittedInCurrentOrganization();

	public boolean isAdminPermittedInCurrentOrganization();

	public Collection<String> findUsernamesInCurrentOrganization();

	public boolean userBelongToCurrentOrganization(String username);

}
