/*
 * Reads and changes the session user data of the current request: its view context and session
 * preferences, and whether a user is logged in with an active session. Six of the nine methods
 * declare VaiUnknownAccountException; the two state checks and the anonymous data do not.
 */
package com.landetia.platform.auth.security.service.client;

import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;

/**
 * The session user data of the current request.
 */
public interface SessionUserDataService {

    SessionUserData getSessionUserData() throws VaiUnknownAccountException;

    Boolean setCurrentViewContext(String organizationCode, String viewContextCode) throws VaiUnknownAccountException;

    String getSessionPreference(String preferenceCode) throws VaiUnknownAccountException;

    void addOrUpdateSessionPreference(String preferenceCode, String preferenceValue) throws VaiUnknownAccountException;

    void removeSessionPreference(String preferenceCode) throws VaiUnknownAccountException;

    Boolean isUserAuthenticated();

    Boolean isSessionActive();

    void validateUserAssociatedWithSession() throws VaiUnknownAccountException;

    SessionUserData getAnonymousSessionUserData();
}
