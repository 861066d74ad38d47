package com.landetia.fire.datamanager.dto;

import java.util.List;

import org.immutables.value.Value;

/**
 * Linear range mask is an array of range step scales.
 * It can also be used to describe the spacing of range gates.
 */

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMLinearRangeMask {
    /**
     * The sole parameter gives of(ranges), and an empty list is accepted.
     */
    @Value.Parameter List<DMStepScale> getRanges();
}
