/*
 * Handles login, logout, session lookup, permission checks, password changes, password policy and
 * requests for three kinds of licence by forwarding each call to the injected UserLoginService.
 * Only login and logout hand the current HTTP request and response to the service; the other
 * methods forward only their own arguments. Checked exceptions declared by the service methods
 * pass through to the GWT client unchanged.
 */
package com.landetia.fire.server.gwt.servlet;

import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.fire.shared.exception.ClientAuthenticationException;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.ClientPasswordException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.fire.shared.rpc.UserLoginServiceGwt;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import javax.inject.Inject;

public class UserLoginServiceGwtServlet extends XsrfProtectedBaseGWTService implements
    UserLoginServiceGwt
{
  
  @Inject
  private UserLoginService userLoginService;

  
  @Override
  public SessionUserData getSessionUserData()
      throws UserDoesNotExistException, ClientLicenseException
  {
    return userLoginService.getSessionUserData();
  }

  
  @Override
  @Timed
  public SessionUserData login(String username, String password, String applicationName)
          throws ClientAuthenticationException, ClientLicenseException
  {
    // The request and response are those of the RPC call in progress, taken from thread-local
    // storage, so this must run on the serving thread; the password is forwarded exactly as
    // received.
    return userLoginService.login(getThreadLocalRequest(), getThreadLocalResponse(), username,
        password, applicationName);
  }

  
  @Override
  public boolean currentSessionHasPermission(FeaturePermission featurePermission)
  {
    return userLoginService.currentSessionHasPermission(featurePermission);
  }

  
  @Override
  @Timed
  public void logout()
  {
    // Takes the request and response from the same thread-local source as login, with the same
    // need to run on the serving thread.
    userLoginService.logout(getThreadLocalRequest(), getThreadLocalResponse());
  }

  
  @Override
  public void setPassword(final String username, final String currentPassword, final String newPassword)
          throws ClientPasswordException
  {
    userLoginService.setPassword(username, currentPassword, newPassword);
  }

  
  /**
   * The three licence requests take no arguments and differ only in which service method they
   * call; UserDoesNotExistException and ClientLicenseException from the service reach the client
   * as declared.
   */
  @Override
  public void requestFocusLicense() throws UserDoesNotExistException, ClientLicenseException
  {
    userLoginService.requestFocusLicense();
  }

  
  @Override
  public void requestFocusRadarLicense() throws UserDoesNotExistException, ClientLicenseException
  {
    userLoginService.requestFocusRadarLicense();
  }

  
  @Override
  public void requestFocusLightningLicense() throws UserDoesNotExistException, ClientLicenseException
  {
    userLoginService.requestFocusLightningLicense();
  }

  
  @Override
  public PasswordConfig readPasswordConfig() {
    return userLoginService.readPasswordConfig();
  }
}
