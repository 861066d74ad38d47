/*
 * Pairs a data descriptor with the range mask that spaces its gates; the @Value.Parameter order
 * fixes the generated of(dataDescriptor, rangeMask) argument order.
 */
package com.landetia.fire.datamanager.dto;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMMomentDescriptor{
    @Value.Parameter
    DMDataDescriptor getDataDescriptor();

    @Value.Parameter
    DMLinearRangeMask getRangeMask();
}
