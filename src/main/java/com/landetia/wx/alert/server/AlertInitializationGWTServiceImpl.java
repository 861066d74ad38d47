/*
 * Serves the client's request for its initial alerts. It resolves the caller's session, asks the
 * broadcaster to push that session's initial display, and returns an empty response because the
 * alerts arrive through the broadcaster, not in the reply.
 */
package com.landetia.wx.alert.server;

import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.alert.api.server.SimpleAlertBroadcaster;
import com.landetia.wx.alert.api.shared.AlertInitializationGWTService;
import com.landetia.wx.alert.api.shared.AlertResponse;
import com.landetia.wx.common.service.BaseGWTService;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;

public class AlertInitializationGWTServiceImpl extends BaseGWTService implements AlertInitializationGWTService {
	private static final long serialVersionUID = -7123478477206331224L;
	private static final Logger log = LoggerFactory.getLogger(AlertInitializationGWTServiceImpl.class);

	/**
	 * Transient because the servlet is serializable. Spring injects these fields, and
	 * serialization does not restore them.
	 */
	@Autowired
	private transient SimpleAlertBroadcaster alertBroadcaster;
	
	@Autowired
	private transient SessionUserDataService sessionService;

	public AlertResponse initialDisplay() throws VaiUnknownAccountException
	{
		final SessionUserData session;
		try
        {
            session = sessionService.getSessionUserData();
        }
        catch (VaiUnknownAccountException e)
        {
            log.warn("Cannot stream initial events, session error", e);
            // The unknown-account error is logged and rethrown, so the client sees it and no
            // broadcast is attempted.
            throw e;
        }
		
		alertBroadcaster.broadcastForUserInitialDisplay(session.getSessionId());
		
		return new AlertResponse(Collections.emptyList());
	}
}
