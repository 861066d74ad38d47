/*
 * Describes one finished live scan product at a point in time as an immutable value; Jackson
 * serializes it through the generated ImmutableLiveProductTime, which also holds the ProductTime
 * and histogram attributes inherited here.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(
    as = ImmutableLiveProductTime.class
)
@JsonDeserialize(
    as = ImmutableLiveProductTime.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface LiveProductTime extends ProductTime, HasHistogramAttributes {

    String getScanId();

    String getScanHash();

    DateTime getFinished();

    String getVolumeConfigId();
}
