/*
 * Describes a volume time record plus per-UUID sweep times; Immutables generates the
 * implementation.
 */
package com.landetia.fire.datamanager.rest.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.UUID;

import org.immutables.value.Value;

/**
 * Jackson cannot instantiate an interface, so JSON is read into the generated immutable class.
 */
@JsonDeserialize(as = ImmutableDMRestVolumeSweepTime.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMRestVolumeSweepTime extends DMRestVolumeTime {
    /**
     * Makes sweepTimes an argument of the generated of() factory.
     */
    @Value.Parameter
    public HashMap<UUID, DMRestSweepTime> getSweepTimes();
}
