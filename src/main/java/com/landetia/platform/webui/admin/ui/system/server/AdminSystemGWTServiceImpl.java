/*
 * Answers the RPC calls by delegating to the services. Sessions come from a GenericResponse that
 * must be OK, a property read maps an absent record to null, and a write hands a new key-value
 * SystemProperty to saveOrUpdate.
 */
package com.landetia.platform.webui.admin.ui.system.server;

import com.landetia.platform.auth.security.session.api.resource.UserSession;
import com.landetia.platform.auth.security.session.api.service.UserSessionService;
import com.landetia.platform.webui.admin.ui.system.shared.AdminSystemGWTService;
import com.landetia.vsoweb.model.SystemProperty;
import com.landetia.vsoweb.service.SystemPropertyService;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;
import com.landetia.wx.rest.GenericResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The system administration pages' RPC service: the recorded user sessions from the platform
 * UserSessionService and the system properties from the SystemPropertyService.
 */
public class AdminSystemGWTServiceImpl extends XsrfProtectedBaseGWTService implements AdminSystemGWTService {

    private static final long serialVersionUID = 1L;

    @Autowired
    private transient UserSessionService userSessionService;

    @Autowired
    private transient SystemPropertyService systemPropertyService;

    @Override
    public List<UserSession> findActiveSessions() {
        GenericResponse<Collection<UserSession>> response = userSessionService.findActiveSessions();
        if (!response.isOk()) {
            // A response that is not OK becomes an IllegalStateException carrying its status and
            // messages, and the client receives it as an RPC failure.
            throw new IllegalStateException(response.getResponseStatus() + " " + response.getMessages());
        }
        // Copied into an ArrayList because the RPC method returns a List while the service gives a
        // Collection.
        return new ArrayList<>(response.getEntity());
    }

    @Override
    public String getSystemProperty(String key) {
        SystemProperty property = systemPropertyService.getByKey(key);
        // A key with no stored property reads as null.
        return property == null ? null : property.getValue();
    }

    @Override
    public void saveSystemProperty(String key, String value) {
        systemPropertyService.saveOrUpdate(new SystemProperty(key, value));
    }
}
