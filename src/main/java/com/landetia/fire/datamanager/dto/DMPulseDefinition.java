/*
 * Describes one pulse: an optional width, an optional frequency, optional transmit and receive
 * polarizations, and a list of calibrations that may be empty.
 */
package com.landetia.fire.datamanager.dto;

import java.util.List;
import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMPulseDefinition {
    Optional<Double> getPulseWidth();

    Optional<Double> getRfFrequency();

    Optional<DMPolarizationType> getTxPolarization();

    Optional<DMPolarizationType> getRxPolarization();

    List<DMCalibration> getCalibrations();
}
