/*
 * Registers handlers for two message kinds, broadcast and session, separately.
 */
package com.landetia.wx.messaging.client;

public interface UiMessageReceiver<T> {
  void registerBroadcastHandler(MessageReceivedHandler<T> messageReceivedHandler);
  void registerSessionHandler(MessageReceivedHandler<T> messageReceivedHandler);
}
