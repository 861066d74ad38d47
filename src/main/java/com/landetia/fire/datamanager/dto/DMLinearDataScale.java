package com.landetia.fire.datamanager.dto;

import java.util.Optional;

import org.immutables.value.Value;

/**
 * Descriptor that maps gate value indexes in an array, or storage,
 * into actual measured values.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMLinearDataScale extends DMDataScale {
    /**
     * This defaults to LINEAR when the builder leaves it unset.
     */
    @Override
    @Value.Default
    default DMDataScaleType getType() {
        return DMDataScaleType.LINEAR;
    }

    int getUnderThreshold();

    int getNotScanned();

    double getOffset();

    double getStep();

    int getMaxValue();

    int getMinValue();

    /**
     * The cyclic bounds may be absent, while every other attribute is required.
     */
    Optional<Integer> getCyclicMaxValue();

    Optional<Integer> getCyclicMinValue();
}
