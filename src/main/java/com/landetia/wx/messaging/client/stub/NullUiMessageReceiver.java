/*
 * Placeholder receiver whose broadcast and session registrations both throw
 * UnsupportedOperationException, so no handler is ever stored or called.
 */
package com.landetia.wx.messaging.client.stub;

import com.landetia.wx.messaging.client.MessageReceivedHandler;
import com.landetia.wx.messaging.client.UiMessageReceiver;

/**
 * Uses the raw interface type, so it fits a receiver of any T.
 */
public class NullUiMessageReceiver implements UiMessageReceiver {
  @Override
  public void registerBroadcastHandler(MessageReceivedHandler messageReceivedHandler) {
    throw new UnsupportedOperationException("wx-messaging implementation not available");
  }

  @Override
  public void registerSessionHandler(MessageReceivedHandler messageReceivedHandler) {
    throw new UnsupportedOperationException("wx-messaging implementation not available");
  }
}
