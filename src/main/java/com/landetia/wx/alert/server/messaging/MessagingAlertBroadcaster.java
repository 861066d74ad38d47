/*
 * Delivers alert responses to UI clients over messaging by wrapping each AlertResponse in an
 * AlertMessage and handing it to the injected sender. For initial display it passes itself to the
 * alert service, so that service can push its results back through these same send methods.
 */
package com.landetia.wx.alert.server.messaging;

import com.landetia.wx.alert.api.server.SimpleAlertBroadcaster;
import com.landetia.wx.alert.api.server.SimpleAlertService;
import com.landetia.wx.alert.api.shared.AlertResponse;
import com.landetia.wx.alert.messaging.shared.AlertMessage;
import com.landetia.wx.messaging.UiMessageSender;
import com.landetia.wx.messaging.UiMessageSubscriptionService;

import org.springframework.beans.factory.annotation.Autowired;

public class MessagingAlertBroadcaster implements SimpleAlertBroadcaster {
	
    @Autowired
    UiMessageSender sender;
    
    @Autowired
    UiMessageSubscriptionService subscriptions;
    
    @Autowired
    SimpleAlertService service;
    
    public MessagingAlertBroadcaster() {}
    
    /**
     * Asks the alert service to run the initial display for the given session through this broadcaster.
     */
    public void broadcastForUserInitialDisplay(String sessionId) {
    	// The service receives this broadcaster, not the sender, so results reach the session
    	// through broadcastForUser.
    	service.initialDisplay(this, sessionId);
    }

	@Override
	public void broadcastForUser(String sessionId, AlertResponse listItemResponse) {
		// Targets only the given session ID.
		sender.sendToSession(new AlertMessage(listItemResponse), sessionId);
	}

	@Override
	public void broadcast(AlertResponse listItemResponse) {
		// No session is named, so delivery uses the sender's broadcast path.
		sender.broadcast(new AlertMessage(listItemResponse));
	}

}
