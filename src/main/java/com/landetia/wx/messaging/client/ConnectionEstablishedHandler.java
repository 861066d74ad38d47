/*
 * Callback run when a messaging connection becomes established.
 */
package com.landetia.wx.messaging.client;

public interface ConnectionEstablishedHandler {
  void onConnectionEstablished();
}
