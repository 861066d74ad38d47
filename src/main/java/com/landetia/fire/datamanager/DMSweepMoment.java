/*
 * Pairs a moment descriptor with its data buffer as one immutable value; the generated builder
 * requires both attributes, and neither may be null.
 */
package com.landetia.fire.datamanager;

import com.landetia.fire.datamanager.dto.DMDataBuffer;
import com.landetia.fire.datamanager.dto.DMMomentDescriptor;

import org.immutables.value.Value;

/**
 * Combination of moment descriptor and data buffer.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMSweepMoment {
    DMMomentDescriptor getMoment();

    DMDataBuffer getData();
}
