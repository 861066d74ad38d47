package com.landetia.wx.messaging;

import com.landetia.wx.messaging.shared.ServerMessage;

/**
 * Sends messages to WxCentral UI users.
 */
public interface UiMessageSender {

    /**
     * Sends message to all WxCentral application users
     * @param message message to be sent
     */
    void broadcast(ServerMessage message);

    /**
     * Sends message to WxCentral users, which have subscribed for notifications to the 'topic'.
     * @param message message to be sent
     * @param topic target topic
     */
    void sendToTopic(ServerMessage message, String topic);

    /**
     * Sends the message to WxCentral user.
     * @param message message to be sent
     * @param userId target user id.
     */
    void sendToSession(ServerMessage message, String userId);
}
