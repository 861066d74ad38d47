/*
 * Wraps each user-session DAO call in a GenericResponse. Read methods run under the class-level
 * @SessionTx(readOnly = true), while create, update, single and bulk delete, and expire carry
 * their own @SessionTx without readOnly. A single-session lookup, update or delete turns a null or
 * false from the DAO into a not-found response. Bulk deletes read nothing back, so they answer ok
 * however many sessions were affected.
 */
package com.landetia.platform.auth.security.session.service;

import com.landetia.platform.auth.security.session.api.resource.UserSession;
import com.landetia.platform.auth.security.session.api.service.UserSessionService;
import com.landetia.platform.auth.security.session.dao.UserSessionDao;
import com.landetia.wx.rest.GenericResponse;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@SessionTx(readOnly = true)
public class UserSessionServiceImpl implements UserSessionService {

    private final UserSessionDao sessionDao;

    @Autowired
    public UserSessionServiceImpl(UserSessionDao sessionDao) {
        this.sessionDao = sessionDao;
    }

    @Override
    @SessionTx
    public GenericResponse<String> createSession(UserSession userSession) {
        // The data returned is the string the DAO's create produces for the new session, not the
        // session object.
        return GenericResponse.ok(sessionDao.create(userSession));
    }

    @Override
    public GenericResponse<UserSession> findSession(String userSessionId) {
        // The DAO signals a missing session with null, and that is the only case mapped to not
        // found.
        UserSession userSession = sessionDao.findById(userSessionId);
        if (userSession != null) {
            return GenericResponse.ok(userSession);
        }
        return GenericResponse.notFound();
    }

    @Override
    @SessionTx
    public GenericResponse<String> updateSession(UserSession userSession) {
        // A false from update becomes not found. On success the id is read from the caller's
        // session object, not from the DAO.
        if (sessionDao.update(userSession)) {
            return GenericResponse.ok(userSession.getId());
        }
        return GenericResponse.notFound();
    }

    @Override
    @SessionTx
    public GenericResponse<String> deleteSession(String userSessionId) {
        // On success the requested id is echoed back as the response data.
        if (sessionDao.delete(userSessionId)) {
            return GenericResponse.ok(userSessionId);
        }
        return GenericResponse.notFound();
    }

    @Override
    @SessionTx
    public GenericResponse<Void> deleteSessions(String username) {
        // Nothing is read back from the DAO, so a username with no sessions still gets an ok
        // response.
        sessionDao.deleteAllSessionsForUsername(username);
        return GenericResponse.ok();
    }

    @Override
    @SessionTx
    public GenericResponse<Void> deleteNameIdSessions(String nameId) {
        // Same pattern as the username variant: the result is ok whether or not any sessions
        // matched the nameId.
        sessionDao.deleteAllSessionsForNameId(nameId);
        return GenericResponse.ok();
    }

    @Override
    public GenericResponse<Collection<UserSession>> findActiveSessions() {
        return GenericResponse.ok(sessionDao.findActiveSessions());
    }

    @Override
    public GenericResponse<Collection<UserSession>> findActiveSessions(String organizationCode, String applicationCode) {
        // This overload goes through the DAO's findAll with both codes, and the DAO decides which
        // sessions it returns.
        return GenericResponse.ok(sessionDao.findAll(organizationCode, applicationCode));
    }

    @Override
    public GenericResponse<Collection<UserSession>> findCurrentSessions() {
        return GenericResponse.ok(sessionDao.findCurrent());
    }

    @Override
    public GenericResponse<Long> countCurrentSessions() {
        return GenericResponse.ok(sessionDao.countCurrentSessions());
    }

    @Override
    public GenericResponse<Long> countCurrentAnonymousSessions() {
        return GenericResponse.ok(sessionDao.countCurrentAnonymousSessions());
    }

    @Override
    public GenericResponse<Collection<UserSession>> findCurrentSessions(String organizationCode,
            String applicationCode) {
        return GenericResponse.ok(sessionDao.findCurrent(organizationCode, applicationCode));
    }

    @Override
    @SessionTx
    public GenericResponse<List<String>> expireSessions() {
        // The list the DAO returns from expiring sessions is handed to the caller as is.
        List<String> expiredSessions = sessionDao.expireSessions();
        return GenericResponse.ok(expiredSessions);
    }

}
