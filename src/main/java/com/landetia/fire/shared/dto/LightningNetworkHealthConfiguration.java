/*
 * Declares the detection-efficiency and degrees-of-freedom thresholds and the color strings used
 * for lightning network health, as a serializable Immutables value type.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;

import org.immutables.value.Value;

/**
 * Parameters that configure the computation of lightning network health.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface LightningNetworkHealthConfiguration extends Serializable {

    double getDetectionEfficiencyIdeal();

    double getDetectionEfficiencyMinimum();

    double getDegreesOfFreedomMinimum();

    String getOutOfRangeColor();

    String getInRangeColor();

    String getLineColor();
}
