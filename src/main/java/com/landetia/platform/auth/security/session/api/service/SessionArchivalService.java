package com.landetia.platform.auth.security.session.api.service;

import com.landetia.wx.rest.GenericResponse;

/**
 * Moves ended sessions to the archive.
 */
public interface SessionArchivalService {

    GenericResponse<Integer> archiveOldSessions();
}
