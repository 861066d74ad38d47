/*
 * Callback run when the STOMP connection fails or drops.
 */
package com.landetia.wx.messaging.stomp.client;

interface StompConnectionFailureHandler {
    void onFailure();
}
