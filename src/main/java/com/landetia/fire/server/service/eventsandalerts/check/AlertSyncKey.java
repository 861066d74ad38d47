/*
 * Wraps a cached alert condition id; the cache keeps one instance per id.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import javax.validation.constraints.NotNull;

public class AlertSyncKey {
  @NotNull
  private final Long id;


  protected AlertSyncKey(@NotNull Long id) {
    this.id = id;
  }

  protected Long getId() {
    return id;
  }
}
