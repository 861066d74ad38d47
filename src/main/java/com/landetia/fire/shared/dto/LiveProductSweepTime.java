/*
 * Identifies one sweep in a live scan by its scan id and elevation, as an immutable ProductTime
 * value for Jackson.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(
    as = ImmutableLiveProductSweepTime.class
)
@JsonDeserialize(
    as = ImmutableLiveProductSweepTime.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface LiveProductSweepTime extends ProductTime {
	String getScanId();
    
	Elevation getElevation();
	
}
