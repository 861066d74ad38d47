/*
 * Stores web sessions: it creates, reads, updates and deletes them, finds or counts the active and
 * current ones overall or for one organization and application, and expires them. Each result
 * comes wrapped in a GenericResponse, whose status the caller checks before reading its entity.
 */
package com.landetia.platform.auth.security.session.api.service;

import com.landetia.platform.auth.security.session.api.resource.UserSession;
import com.landetia.wx.rest.GenericResponse;
import java.util.Collection;
import java.util.List;

/**
 * Stored web sessions.
 */
public interface UserSessionService {

    GenericResponse<String> createSession(UserSession userSession);

    GenericResponse<UserSession> findSession(String userSessionId);

    GenericResponse<String> updateSession(UserSession userSession);

    GenericResponse<String> deleteSession(String userSessionId);

    /**
     * Deletes by user name; deleteNameIdSessions deletes by the nameId field instead.
     */
    GenericResponse<Void> deleteSessions(String username);

    GenericResponse<Void> deleteNameIdSessions(String nameId);

    GenericResponse<Collection<UserSession>> findActiveSessions();

    GenericResponse<Collection<UserSession>> findActiveSessions(String organizationCode, String applicationCode);

    GenericResponse<Collection<UserSession>> findCurrentSessions();

    GenericResponse<Long> countCurrentSessions();

    GenericResponse<Long> countCurrentAnonymousSessions();

    GenericResponse<Collection<UserSession>> findCurrentSessions(String organizationCode, String applicationCode);

    GenericResponse<List<String>> expireSessions();
}
