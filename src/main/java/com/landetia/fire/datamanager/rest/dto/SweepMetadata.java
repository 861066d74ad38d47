/*
 * Immutable record of one sweep's numeric radar settings plus a free-form type string. The
 * implementation is generated by Immutables with a private no-argument constructor.
 */
package com.landetia.fire.datamanager.rest.dto;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface SweepMetadata {

    double getPulseRepetitionFrequency();

    double getRadioFrequency();

    double getRange();

    double getUnambiguousRange();

    double getUnambiguousVelocity();

    double getFixedAngle();

    String getType();
}
