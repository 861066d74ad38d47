/*
 * Settings for one sweep within a volume, including its step scale, its ray configuration and its
 * moment descriptors.
 */
package com.landetia.fire.datamanager.dto;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMSweepConfiguration {
    int getIndex();

    /**
     * This is a boxed Double, but it is not Optional, so Immutables treats it as a required
     * attribute that must not be null.
     */
    Double getAngle();

    DMSweepType getSweepType();

    DMStepScale getStepScale();

    DMRayConfig getRayConfig();

    List<DMMomentDescriptor> getMomentDescriptors();

    int getMinorTaskId();
}
