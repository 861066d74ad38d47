/*
 * No-argument callback for a successful connection step.
 */
package com.landetia.wx.messaging.stomp.client;

interface StompConnectionSuccessHandler {
    void onSuccess();
}
