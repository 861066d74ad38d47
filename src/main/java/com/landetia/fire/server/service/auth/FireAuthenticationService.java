/*
 * Adds to the platform authentication service, for AuthenticationTokenImpl logins, two operations
 * that set or expire the authentication marker cookie on a response.
 */
package com.landetia.fire.server.service.auth;

import com.landetia.platform.auth.resource.AuthenticationTokenImpl;
import com.landetia.platform.auth.security.service.AuthenticationService;

import javax.servlet.http.HttpServletResponse;

public interface FireAuthenticationService extends AuthenticationService<AuthenticationTokenImpl> {

    void setAuthenticatedCookie(HttpServletResponse response);

    void deleteAuthenticatedCookie(HttpServletResponse response);

}
