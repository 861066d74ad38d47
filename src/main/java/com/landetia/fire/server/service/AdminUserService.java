/*
 * Declares saving an identity configuration together with a password configuration, and reading
 * the password settings, both answered as a GenericResponse typed Void.
 */
package com.landetia.fire.server.service;

import com.landetia.platform.auth.identity.api.resource.IdentityConfig;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.wx.rest.GenericResponse;

public interface AdminUserService {
	
	public GenericResponse<Void> updatePasswordSettings(IdentityConfig identityConfig, PasswordConfig passwordConfig);
	
	public GenericResponse<Void> getPasswordSettings();
}
