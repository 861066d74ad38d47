/*
 * Holds the radar metadata of a live product as an immutable value, re-declaring the location and
 * range from RadarProductSpecificInfo so Immutables generates them, and adding pulse repetition
 * frequency and a future-product flag.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.platform.core.shared.dto.LonLat;

import org.immutables.value.Value;

@JsonSerialize(
    as = ImmutableLiveProductSpecificInfo.class
)
@JsonDeserialize(
    as = ImmutableLiveProductSpecificInfo.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface LiveProductSpecificInfo extends RadarProductSpecificInfo {
    @Override
    LonLat getRadarLocation();
    
    @Override
    double getRadarRange();
    
    double getPulseRepetitionFrequency();
    
    boolean isFutureProduct();
}
