/*
 * Declares the immutable generic data type. Its check hook runs as each instance is built and
 * passes the metadata to MetadataValidationTools.validateMetadata, so any exception from that call
 * stops the build.
 */
package com.landetia.platform.sdk.source.type;

import com.landetia.platform.sdk.internal.immutables.DefaultImmutableStyle;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

/**
 * A Generic DataType.
 */
@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(1L)
public interface AbstractGenericDataType extends GenericDataType {

    @Value.Check
    default void check() {
        MetadataValidationTools.validateMetadata(getMetadata());
    }
}
