package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import org.immutables.value.Value;

/**
 * Represents the thresholds used to determine if a velocity value is valid.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSerialize(as = ImmutableVvpThresholds.class)
@JsonDeserialize(as = ImmutableVvpThresholds.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface VvpThresholds extends Serializable {
    /**
     * @return The velocity std threshold (m/s).
     */
    double getHvelStd();

    /**
     * @return The max speed (wind speed and vertical speed) thresholds (m/s).
     */
    double getMaxHvel();
    /**
     * Lower counterpart of getMaxHvel. Nothing in this interface keeps it below the maximum.
     */
    double getMinHvel();
    /**
     * Vvel has its own maximum, so it can be tuned apart from the Hvel limits.
     */
    double getMaxVvel();

    /**
     * @return The max reflectivity threshold (dBZ).
     */
    double getMaxReflectivity();

    /**
     * @return Minimum number of velocity samples for a valid value.
     */
    int getMinVelocitySamples();
}
