/*
 * An immutable value holding four optional calibration numbers; each accessor may return
 * Optional.empty(), so callers must handle a missing value rather than expect a default.
 */
package com.landetia.fire.datamanager.dto;

import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMCalibration {
    Optional<Double> getRadarConstant();

    Optional<Double> getCalibrationNoise();

    Optional<Double> getCurrentNoise();

    Optional<Double> getCalibrationBurstPower();
}
