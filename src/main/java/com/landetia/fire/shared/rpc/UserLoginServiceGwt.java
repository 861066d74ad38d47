package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.fire.shared.exception.ClientAuthenticationException;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.ClientPasswordException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.resource.SessionUserData;

/**
 * Checked exceptions declared here reach the client typed, through the callback's onFailure.
 * Undeclared server exceptions arrive as a generic InvocationException instead, so only the
 * declared types can be told apart. The path resolves against the GWT module base URL.
 */
@RemoteServiceRelativePath("../rpc/UserLoginServiceGwt")
public interface UserLoginServiceGwt extends RemoteService
{
  /**
   * Retrieves user session data for the current session if a current user session exists. If a user
   * has successfully logged in via Vaadin Login then we should have a session here.
   *
   * @throws UserDoesNotExistException for invalid username
   * @throws ClientLicenseException for invalid user license
   *
   * @return session user data
   */
  SessionUserData getSessionUserData() throws UserDoesNotExistException, ClientLicenseException;

  /**
   * Authenticate and create a server user session.
   *
   * @param userId
   * @param password
   * @param clientId
   * @return SessionUserData
   * @throws ClientAuthenticationException for invalid username/password
   * @throws ClientLicenseException for invalid user license
   */
  SessionUserData login(String userId, String password, String clientId)
      throws ClientAuthenticationException, ClientLicenseException;

  /**
   * @param permission the feature permission to check, e.g. lightning (also surveillance for time
   *        being)
   * @return true if the currently logged in user has the given permission
   */
  boolean currentSessionHasPermission(FeaturePermission permission);

  /**
   * Make the current user's focus license available.
   *
   * @throws UserDoesNotExistException for invalid username
   * @throws ClientLicenseException for invalid user license
   */
  void requestFocusLicense() throws UserDoesNotExistException, ClientLicenseException;
  
  /**
   * Make the current user's focus radar range available.
   *
   * @throws UserDoesNotExistException for invalid username
   * @throws ClientLicenseException for invalid user license
   */
  void requestFocusRadarLicense() throws UserDoesNotExistException, ClientLicenseException;
  
  /**
   * Make the current user's Lightning Focus License available.
   *
   * @throws UserDoesNotExistException for invalid username
   * @throws ClientLicenseException for invalid user license
   */
  void requestFocusLightningLicense() throws UserDoesNotExistException, ClientLicenseException;

  /**
   * Declares no exception, so any failure shows up only as a generic RPC failure.
   */
  void logout();

  /**
   * ClientPasswordException is the only failure declared here, so it is the only one a caller
   * receives with its own type.
   */
  void setPassword(String id, String currentPassword, String newPassword)
      throws ClientPasswordException;

  /**
   * PasswordConfig comes from the platform auth library and must be GWT-serializable to cross the
   * wire.
   */
  PasswordConfig readPasswordConfig();


}
