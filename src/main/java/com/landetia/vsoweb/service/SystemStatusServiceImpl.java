/*
 * Reports the number of active user sessions from an optional UserSessionService, returning -1
 * when that service is absent or its response is not OK.
 */
package com.landetia.vsoweb.service;

import com.landetia.platform.auth.security.session.api.service.UserSessionService;
import com.landetia.wx.rest.GenericResponse;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Implementation for the SystemStatusService.
 */
public class SystemStatusServiceImpl implements SystemStatusService {

    /**
     * required = false lets the bean start without a session service, leaving this field null.
     */
    @Autowired(required = false)
    private UserSessionService userSessionService;

    @Override
    public int getActiveSessionCount() {
        int result = -1;

        if (userSessionService != null) {
            GenericResponse<Long> response = userSessionService.countCurrentSessions();

            if (response.isOk()) {
                // intValue narrows the Long count to an int.
                result = response.getEntity().intValue();
            }
        }

        return result;
    }

}
