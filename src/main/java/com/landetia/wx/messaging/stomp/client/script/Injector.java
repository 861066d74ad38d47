/*
 * Contract for making SockJS and STOMP scripts available in the page.
 */
package com.landetia.wx.messaging.stomp.client.script;

public interface Injector {
    void inject();
}
