package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;

import javax.annotation.Nullable;

import org.immutables.value.Value;

/**
 * Jackson binds through ImmutableLiveProductTime, whose builder rejects nulls and fails build
 * until the eight required attributes are set; the volume configuration id may stay unset.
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

    /**
     * The volume configuration the scan was made with, where the data source tells it.
     */
    @Nullable
    String getVolumeConfigId();

}
