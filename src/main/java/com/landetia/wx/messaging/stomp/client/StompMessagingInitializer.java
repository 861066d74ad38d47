/*
 * Builds the STOMP message distributor and publishes it through WxRegistry. The session id from
 * the registered SessionUserData lets the distributor address this session's destination, and
 * ServerMessageDeserializer turns each body into a ServerMessage. init wires the distributor into
 * StompAdapter and starts connecting with the SockJS and STOMP settings before the instance is
 * registered. Topics registered through the instance after that are queued until the connection is
 * established.
 */
package com.landetia.wx.messaging.stomp.client;

import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.client.ClientIniConfigurationAccess;
import com.landetia.wx.common.client.util.WxRegistry;
import com.landetia.wx.messaging.client.MessagingInitializer;
import com.landetia.wx.messaging.client.UiMessageConnection;
import com.landetia.wx.messaging.client.UiMessageDistributor;
import com.landetia.wx.messaging.client.UiMessageReceiver;
import com.landetia.wx.messaging.shared.ServerMessage;

import java.util.logging.Logger;

/**
 * Registers browser side messaging components to the registry.
 */
public class StompMessagingInitializer implements MessagingInitializer {

    private static final Logger logger = Logger.getLogger(StompMessagingInitializer.class.getName());

    public void initMessaging() {
        logger.info("Initializing Sock.js / STOMP wx-messaging implementation");

        String sessionId = WxRegistry.get().getInstance(SessionUserData.class).getSessionId();
        StompUiMessageDistributor<ServerMessage> stompUiMessageDistributor = new StompUiMessageDistributor<>(sessionId, new ServerMessageDeserializer());
        stompUiMessageDistributor.init(ClientIniConfigurationAccess.getSockjsConfig(), ClientIniConfigurationAccess.getStompConfig());
        // Distributor is registered for each interface it implements
        WxRegistry.get().register(UiMessageDistributor.class, stompUiMessageDistributor);
        WxRegistry.get().register(UiMessageConnection.class, stompUiMessageDistributor);
        WxRegistry.get().register(UiMessageReceiver.class, stompUiMessageDistributor);
        logger.info("Initialized Sock.js / STOMP wx-messaging implementation");
    }

}
