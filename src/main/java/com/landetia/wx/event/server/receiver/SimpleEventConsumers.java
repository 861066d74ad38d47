package com.landetia.wx.event.server.receiver;

import com.landetia.platform.event.service.api.DtoEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * The fixed list of consumers the host hands every received event to, e.g. the event list bridge
 * and the alert observer ({@code bridge::onEvent, alertEventObserver::onEvent}).
 */
public class SimpleEventConsumers implements EventConsumers {

  private final List<Consumer<DtoEvent>> consumers;

  @SafeVarargs
  public SimpleEventConsumers(final Consumer<DtoEvent>... consumers) {
    this.consumers = Collections.unmodifiableList(Arrays.asList(consumers));
  }

  @Override
  public Iterable<Consumer<DtoEvent>> getConsumers() {
    return consumers;
  }
}
