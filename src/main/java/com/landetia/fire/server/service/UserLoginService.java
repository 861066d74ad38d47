/*
 * Declares the session user service. It covers login and logout over the servlet request and
 * response, lookup of the current session user and feature-permission checks. It also covers
 * license requests for three focus features, reading the password configuration and changing the
 * password.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.fire.shared.exception.ClientAuthenticationException;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.ClientPasswordException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.gwtrpc.LocalParameter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface UserLoginService {

    /**
     * Other services call this for the current user's name, organisation and roles; it throws when
     * the user does not exist or a license problem occurs.
     */
    SessionUserData getSessionUserData() throws UserDoesNotExistException, ClientLicenseException;

    SessionUserData login(@LocalParameter HttpServletRequest request, @LocalParameter HttpServletResponse response, String username, String password, String organisationCode) throws ClientAuthenticationException, ClientLicenseException;

    boolean currentSessionHasPermission(FeaturePermission permission);

    void requestFocusLicense() throws UserDoesNotExistException, ClientLicenseException;

    void requestFocusRadarLicense() throws UserDoesNotExistException, ClientLicenseException;

    void requestFocusLightningLicense() throws UserDoesNotExistException, ClientLicenseException;

    void logout(@LocalParameter HttpServletRequest request, @LocalParameter HttpServletResponse response);

    PasswordConfig readPasswordConfig();
    
    void setPassword(String oldPassword, String newPassword, String confirmNewPassword) throws ClientPasswordException;

}
