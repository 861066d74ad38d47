/*
 * Placeholder distributor that throws UnsupportedOperationException when any handler is registered
 * or removed, whatever the destination.
 */
package com.landetia.wx.messaging.client.stub;

import com.landetia.wx.messaging.client.MessageReceivedHandler;
import com.landetia.wx.messaging.client.UiMessageDistributor;

/**
 * Implements the raw interface, so one instance can stand in for a distributor of any message
 * type.
 */
public class NullUiMessageDistributor implements UiMessageDistributor {
  @Override
  public void registerMessageHandler(String messageDestination, MessageReceivedHandler messageReceivedHandler) {
    throw new UnsupportedOperationException("wx-messaging implementation not available");
  }

  @Override
  public void unregisterMessageHandler(String messageDestination, MessageReceivedHandler messageReceivedHandler) {
    throw new UnsupportedOperationException("wx-messaging implementation not available");
  }
}
