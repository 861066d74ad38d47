/*
 * Describes the timing of one finished sweep of a live scan, with its scan, sweep configuration
 * and elevation angle, as an immutable value for Jackson.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(
    as = ImmutableLiveSweepTime.class
)
@JsonDeserialize(
    as = ImmutableLiveSweepTime.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface LiveSweepTime extends ProductTime {
    String getScanId();

    String getScanHash();

    String getSweepConfigurationUuid();

    Double getElAngle();

    DateTime getFinished();
}
