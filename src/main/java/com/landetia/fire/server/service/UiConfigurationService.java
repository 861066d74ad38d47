/*
 * Declares the service that supplies the client with its configuration bundle, localized string
 * bundles and system properties, stores the chosen locale, and reads and updates the login form's
 * welcome and notification texts.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.LoginFormStrings;
import com.landetia.fire.shared.dto.UiConfigurationBundle;
import com.landetia.fire.shared.dto.UiStringBundle;
import com.landetia.wx.common.client.model.ClientSystemProperty;
import com.landetia.wx.gwtrpc.LocalMethod;
import com.landetia.wx.gwtrpc.LocalParameter;

public interface UiConfigurationService {

    /**
     * The implementation resolves the session user itself, while getConfigurationForUser receives
     * the user's name, organisation code and admin flag from the caller.
     */
    UiConfigurationBundle getConfiguration(@LocalParameter String desiredLocale);

    UiConfigurationBundle getConfigurationForUser(@LocalParameter String desiredLocale, String usernameOfCurrentSessionUser, String organisationCodeOfCurrentSessionUser, boolean isAdminCurrentSessionUser);

    @LocalMethod
    UiStringBundle getAnonymousStringBundle(@LocalParameter String desiredLocale);

    void setLocale(String locale);

    @LocalMethod
    ClientSystemProperty getSystemProperties();

    /**
     * Retrieve the login form strings.
     *
     * @return the results
     */
    @LocalMethod
    LoginFormStrings getLoginFormStrings();

    /**
     * Update the login form strings.
     *
     * @param loginFormStrings the new strings.
     * @return true if successful.
     */
    @LocalMethod
    Boolean updateLoginFormStrings(LoginFormStrings loginFormStrings);
}
