/*
 * Per-ray settings: unambiguous velocity and range as plain doubles, a pulse sequence, moment
 * descriptors, an optional pulse count and a list of pulse definitions.
 */
package com.landetia.fire.datamanager.dto;

import java.util.List;
import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMRayConfig {
    double getUnambiguousVelocity();

    double getUnambiguousRange();

    DMPulseSequence getPulseSequence();

    List<DMMomentDescriptor> getMomentDescriptors();

    Optional<Integer> getPulseCount();

    List<DMPulseDefinition> getPulseDefinitions();
}
