package com.landetia.fire.datamanager.dto;

import org.immutables.value.Value;

/**
 * Moment data scale descriptor, i.e.
 * pointer to start of the buffer, stepSize and
 * count of delta to scale up.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMStepScale {
    /**
     * Parameter order start, step, count defines the generated of(start, step, count) factory.
     */
    @Value.Parameter double getStart();

    @Value.Parameter double getStep();

    @Value.Parameter int getCount();
}
