/*
 * Single hook for setting up messaging; implementations decide what it registers.
 */
package com.landetia.wx.messaging.client;

public interface MessagingInitializer {
  void initMessaging();
}
