/*
 * Product options for a time-height view: which underlay to show, a maximum height in meters, and
 * the velocity thresholds, added to the shared product options.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * Both JSON directions go through the generated immutable class rather than this interface.
 */
@JsonSerialize(as = ImmutableVvpTimeHeightOptions.class)
@JsonDeserialize(as = ImmutableVvpTimeHeightOptions.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface VvpTimeHeightOptions extends ProductOptions
{
    enum UnderlayType { NONE, REFLECTIVITY, RHOHV }

    /**
     * @return The view's underlay.
     */
    UnderlayType getUnderlay();
    /**
     * @return Maximum height (meters).
     */
    double getMaxHeight();
    /**
     * @return The thresholds.
     */
    VvpThresholds getThresholds();
}
