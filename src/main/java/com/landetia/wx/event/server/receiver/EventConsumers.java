/*
 * Supplies the consumers that the receiver hands each posted event to.
 */
package com.landetia.wx.event.server.receiver;

import com.landetia.platform.event.service.api.DtoEvent;

import java.util.function.Consumer;

public interface EventConsumers {
  Iterable<Consumer<DtoEvent>> getConsumers();
}
