/*
 * Callback run when a messaging connection is lost.
 */
package com.landetia.wx.messaging.client;

public interface ConnectionLostHandler {
  void onConnectionLost();
}
