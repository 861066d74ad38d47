package com.landetia.platform.auth.security.session.api.service;

import com.landetia.platform.auth.security.session.dao.ArchivedUserSessionDao;
import com.landetia.wx.rest.GenericResponse;

/**
 * Service interface of SessionArchivalServiceImpl.
 */
public interface SessionArchivalService {

    GenericResponse<Integer> archiveOldSessions();
}
