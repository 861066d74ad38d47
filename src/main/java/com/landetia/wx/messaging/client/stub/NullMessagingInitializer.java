/*
 * Fills the shared WxRegistry with placeholder messaging services, one each for the distributor,
 * connection and receiver interfaces, keyed by the interface class. Any later call on those
 * placeholders throws UnsupportedOperationException.
 */
package com.landetia.wx.messaging.client.stub;

import com.landetia.wx.common.client.util.WxRegistry;
import com.landetia.wx.messaging.client.MessagingInitializer;
import com.landetia.wx.messaging.client.UiMessageConnection;
import com.landetia.wx.messaging.client.UiMessageDistributor;
import com.landetia.wx.messaging.client.UiMessageReceiver;

public class NullMessagingInitializer implements MessagingInitializer {
  @Override
  public void initMessaging() {
    WxRegistry.get().register(UiMessageDistributor.class, new NullUiMessageDistributor());
    WxRegistry.get().register(UiMessageConnection.class, new NullUiMessageConnection());
    WxRegistry.get().register(UiMessageReceiver.class, new NullUiMessageReceiver());
  }
}
