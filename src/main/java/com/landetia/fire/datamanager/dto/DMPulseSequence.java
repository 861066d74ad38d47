/*
 * Pulse timing, given as a sequence type, two lists of doubles and an optional staggered entry;
 * the interface does not link the type to which list is filled.
 */
package com.landetia.fire.datamanager.dto;

import java.util.List;
import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMPulseSequence {
    DMPulseSequenceType getType();

    List<Double> getPrf();

    List<Double> getPrt();

    Optional<DMStaggeredPrt> getStaggeredPrt();
}
