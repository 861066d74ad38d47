/*
 * Callback given a message's destination topic and its raw body.
 */
package com.landetia.wx.messaging.stomp.client;

interface StompMessageReceivedHandler {
    void onMessage(String receivedOnTopic, String message);
}
