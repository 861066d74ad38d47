/*
 * Placeholder connection whose register and unregister calls all throw
 * UnsupportedOperationException, so code that tries to watch connection state fails at once
 * instead of silently getting no events.
 */
package com.landetia.wx.messaging.client.stub;

import com.landetia.wx.messaging.client.ConnectionEstablishedHandler;
import com.landetia.wx.messaging.client.ConnectionLostHandler;
import com.landetia.wx.messaging.client.UiMessageConnection;

public class NullUiMessageConnection implements UiMessageConnection {
  /**
   * Throws without keeping the handler, and the unregister methods below throw the same way, so no
   * register and unregister pair can complete.
   */
  @Override
  public void registerConnectionEstablishedHandler(ConnectionEstablishedHandler handler) {
    throw new UnsupportedOperationException("wx-messaging implementation not available");
  }

  @Override
  public void unregisterConnectionEstablishedHandler(ConnectionEstablishedHandler handler) {
    throw new UnsupportedOperationException("wx-messaging implementation not available");
  }

  @Override
  public void registerConnectionLostHandler(ConnectionLostHandler handler) {
    throw new UnsupportedOperationException("wx-messaging implementation not available");
  }

  @Override
  public void unregisterConnectionLostHandler(ConnectionLostHandler handler) {
    throw new UnsupportedOperationException("wx-messaging implementation not available");
  }
}
