/*
 * Archives old user sessions by delegating to the archive DAO and wrapping the number it reports
 * in an ok response. The DAO is injected through the constructor and held in a final field.
 */
package com.landetia.platform.auth.security.session.service;

import com.landetia.platform.auth.security.session.api.service.SessionArchivalService;
import com.landetia.platform.auth.security.session.dao.ArchivedUserSessionDao;
import com.landetia.wx.rest.GenericResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Implementation of SessionArchivalService.
 *
 */
@Component
public class SessionArchivalServiceImpl implements SessionArchivalService {

    private final ArchivedUserSessionDao archivedUserSessionDao;

    @Autowired
    public SessionArchivalServiceImpl(ArchivedUserSessionDao archivedUserSessionDao) {
        this.archivedUserSessionDao = archivedUserSessionDao;
    }

    @Override
    @SessionTx
    public GenericResponse<Integer> archiveOldSessions() {
        // The DAO decides which sessions count as old. Its count is passed back unchanged, so zero
        // archived sessions is still an ok response.
        int archivedSessions = archivedUserSessionDao.archiveOldUserSessions();
        return GenericResponse.ok(archivedSessions);
    }
}
