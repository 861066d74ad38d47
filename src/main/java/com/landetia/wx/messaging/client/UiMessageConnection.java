/*
 * Lets callers add and remove listeners for connection established and connection lost events,
 * with a matching register and unregister pair for each.
 */
package com.landetia.wx.messaging.client;

public interface UiMessageConnection {
  void registerConnectionEstablishedHandler(ConnectionEstablishedHandler handler);
  void unregisterConnectionEstablishedHandler(ConnectionEstablishedHandler handler);
  void registerConnectionLostHandler(ConnectionLostHandler handler);
  void unregisterConnectionLostHandler(ConnectionLostHandler handler);
}
