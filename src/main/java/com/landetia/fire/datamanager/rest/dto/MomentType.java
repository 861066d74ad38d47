/*
 * Immutable description of one moment: its label, what it measures and its unit. Immutables
 * generates the implementation.
 */
package com.landetia.fire.datamanager.rest.dto;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface MomentType {

    String getLabel();

    MomentDataType getDataType();

    MomentDataUnit getUnit();
}
