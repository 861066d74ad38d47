package com.landetia.wx.event.server.messaging;

import com.landetia.wx.event.api.server.SimpleEventBroadcaster;
import com.landetia.wx.event.api.server.SimpleEventService;
import com.landetia.wx.event.api.shared.EventResponse;
import com.landetia.wx.event.messaging.shared.EventMessage;
import com.landetia.wx.messaging.UiMessageSender;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Sends event list responses to the UI as {@link EventMessage}s through the UI messaging.
 */
public class MessagingEventBroadcaster implements SimpleEventBroadcaster {

    @Autowired
    UiMessageSender sender;

    @Autowired
    SimpleEventService service;

    /**
     * Asks the event service to run the initial display for the given session through this broadcaster.
     */
    @Override
    public void broadcastForUserInitialDisplay(String sessionId) {
        service.initialDisplay(this, sessionId);
    }

    @Override
    public void broadcastForUser(String sessionId, EventResponse listItemResponse) {
        sender.sendToSession(new EventMessage(listItemResponse), sessionId);
    }

    @Override
    public void broadcast(EventResponse listItemResponse) {
        sender.broadcast(new EventMessage(listItemResponse));
    }
}
