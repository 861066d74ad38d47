/*
 * Time of one sweep within a live scan, giving the scan's id and hash, the sweep configuration and
 * the elevation angle.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableLiveSweepTime.class)
@JsonDeserialize(as = ImmutableLiveSweepTime.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface LiveSweepTime extends ProductTime {
  String getScanId();
  String getScanHash();
  String getSweepConfigurationUuid();
  Double getElAngle();
}
