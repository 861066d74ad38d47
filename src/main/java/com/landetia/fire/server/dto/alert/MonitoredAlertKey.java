package com.landetia.fire.server.dto.alert;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * One alert to monitor: the user, the protected area and the event.
 */
@JsonSerialize(as = ImmutableMonitoredAlertKey.class)
@JsonDeserialize(as = ImmutableMonitoredAlertKey.class)
@Value.Immutable
public interface MonitoredAlertKey {

  String user();

  String area();

  String event();
}
