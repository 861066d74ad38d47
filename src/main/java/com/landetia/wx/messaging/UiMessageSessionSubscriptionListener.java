package com.landetia.wx.messaging;

/**
 * Listens new UI session subscriptions
 */
public interface UiMessageSessionSubscriptionListener {

    /**
     * Triggered when a new session subscription is received
     *
     * @param sessionId current session id
     */
    void sessionSubscribed(String sessionId);
}
