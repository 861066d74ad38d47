/*
 * Callback told the topic whose subscription the server confirmed.
 */
package com.landetia.wx.messaging.stomp.client;

interface StompSubscriptionHandler {

    void onSubscribe(String topic);

}
