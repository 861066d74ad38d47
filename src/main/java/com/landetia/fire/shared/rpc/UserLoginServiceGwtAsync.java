/*
 * Client-side asynchronous mirror of UserLoginServiceGwt for session lookup, login, permission
 * checks, license requests, logout and password handling. Each method matches a synchronous one by
 * name and parameter types, with an AsyncCallback appended. Checked exceptions declared on the
 * synchronous side, such as ClientLicenseException, are not declared here and reach the caller
 * through onFailure.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.resource.SessionUserData;

public interface UserLoginServiceGwtAsync
{

  /**
   * @see {@link UserLoginServiceGwt#getSessionUserData()}
   */
  void getSessionUserData(AsyncCallback<SessionUserData> callback);

  /**
   * @see {@link UserLoginServiceGwt#login(String, String, String)}
   */
  void login(String userId, String password, String clientId,
      AsyncCallback<SessionUserData> callback);

  /**
   * 
   * @see {@link UserLoginServiceGwt#currentSessionHasPermission(FeaturePermission)}
   */
  void currentSessionHasPermission(FeaturePermission permission, AsyncCallback<Boolean> callback);

  /**
   * @see {@link UserLoginServiceGwt#requestFocusLicense()}
   */
  void requestFocusLicense(AsyncCallback<Void> async);
  
  /**
   * @see {@link UserLoginServiceGwt#requestFocusRadarLicense()}
   */
  void requestFocusRadarLicense(AsyncCallback<Void> async);
  
  /**
   * Pairs with requestFocusLightningLicense() on UserLoginServiceGwt; a UserDoesNotExistException
   * or ClientLicenseException arrives in onFailure rather than being thrown.
   */
  void requestFocusLightningLicense(AsyncCallback<Void> async);

  /**
   * @see UserLoginServiceGwt#logout()
   */
  void logout(AsyncCallback<Void> callback);

  /**
   * @see {@link UserLoginServiceGwt#setPassword(String, String, String)}
   */
  void setPassword(String id, String currentPassword, String newPassword,
      AsyncCallback<Void> callback);

  /**
   * Receives the PasswordConfig returned by readPasswordConfig() on the synchronous interface.
   */
  void readPasswordConfig(AsyncCallback<PasswordConfig> passwordConfigAsyncCallback);

}
