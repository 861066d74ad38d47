/*
 * Callback that receives each delivered message, typed by T.
 */
package com.landetia.wx.messaging.client;

public interface MessageReceivedHandler<T> {
  void onMessage(T message);
}
