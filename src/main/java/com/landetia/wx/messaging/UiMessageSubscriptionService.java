package com.landetia.wx.messaging;

/**
 * Provides possibility to register/unregister new session
 * subscription listeners
 */
public interface UiMessageSubscriptionService {

    /**
     * Registers listener, which is notified if a new
     * session is subscribed.
     *
     * @param listener new session subscription listener
     */
    void registerNewSessionListener(UiMessageSessionSubscriptionListener listener);

    /**
     * Unregisters listener, which is notified if a new
     * session is subscribed.
     *
     * @param listener new session subscription listener
     */
    void unregisterNewSessionListener(UiMessageSessionSubscriptionListener listener);
}
