/*
 * Gives the product time of a live scan, identifying the scan by id and hash and listing its
 * elevations and its per-sweep times. Jackson reads and writes it as the generated immutable
 * class.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableLiveProductTime.class)
@JsonDeserialize(as = ImmutableLiveProductTime.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface LiveProductTime extends ProductTime, HasHistogramAttributes {
  String getScanId();
  String getScanHash();
  ArrayList<Elevation> getElevations();
  ArrayList<LiveSweepTime> getSweepTimes();
}
