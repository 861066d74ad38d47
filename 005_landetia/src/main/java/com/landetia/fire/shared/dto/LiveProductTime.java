package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;

import org.immutables.value.Value;

/**
 * Jackson binds through ImmutableLiveProductTime, whose builder rejects nulls and fails build
 * until all eight attributes are set.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor=true)
@JsonSerialize(as=ImmutableLiveProductTime.class)
@JsonDeserialize(as=ImmutableLiveProductTime.class)
public interface LiveProductTime extends ProductTime, HasHistogramAttributes {

    String getScanId();

    String getScanHash();

    ArrayList<Elevation> getElevations();

    ArrayList<LiveSweepTime> getSweepTimes();

    DateTime getFinished();

}
