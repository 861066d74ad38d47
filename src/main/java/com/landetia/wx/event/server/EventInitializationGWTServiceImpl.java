/*
 * GWT RPC entry point that starts the initial event stream for the caller's session. It resolves
 * the session through SessionUserDataService, asks the broadcaster to push initial events to that
 * session id, and answers the RPC itself with an empty EventResponse.
 */
package com.landetia.wx.event.server;

import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.common.service.BaseGWTService;
import com.landetia.wx.event.api.server.SimpleEventBroadcaster;
import com.landetia.wx.event.api.shared.EventInitializationGWTService;
import com.landetia.wx.event.api.shared.EventResponse;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;

public class EventInitializationGWTServiceImpl extends BaseGWTService implements EventInitializationGWTService
{
	private static final Logger log = LoggerFactory.getLogger(EventInitializationGWTServiceImpl.class);

	/**
	 * The transient modifier keeps the injected services out of the servlet's serialized state.
	 */
	@Autowired
	private transient SimpleEventBroadcaster eventBroadcaster;
	
	@Autowired
	private transient SessionUserDataService sessionService;
	
	/**
	 * Initialize the initial state of the event list session
	 */
	@Override
	public EventResponse initialDisplay() throws VaiUnknownAccountException {
		SessionUserData session; 
		try {
			session = sessionService.getSessionUserData();
		} catch (VaiUnknownAccountException e) {
			log.warn("Cannot stream initial events, session error", e);
			throw e;
		}
		eventBroadcaster.broadcastForUserInitialDisplay(session.getSessionId());
		// Just return empty list, Events will be streamed with seperate call (eventBroadcaster.broadcastForUser)
		return new EventResponse(Collections.emptyList());
	}
}
