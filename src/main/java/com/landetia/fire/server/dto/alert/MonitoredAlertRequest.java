package com.landetia.fire.server.dto.alert;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * A request, authorized by its access token, to monitor the given alerts.
 */
@JsonSerialize(as = ImmutableMonitoredAlertRequest.class)
@JsonDeserialize(as = ImmutableMonitoredAlertRequest.class)
@Value.Immutable
public interface MonitoredAlertRequest {

  String token();

  MonitoredAlertKey[] keys();
}
