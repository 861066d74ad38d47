/*
 * Adds and removes message handlers, each tied to a destination string.
 */
package com.landetia.wx.messaging.client;

public interface UiMessageDistributor<T> {
  void registerMessageHandler(String messageDestination, MessageReceivedHandler<T> messageReceivedHandler);
  void unregisterMessageHandler(String messageDestination, MessageReceivedHandler<T> messageReceivedHandler);
}
