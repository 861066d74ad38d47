/*
 * Immutable, JSON-mapped record of a source's serial number, software version and configuration
 * version, each of which may be null. Jackson reads and writes it through the generated
 * implementation nested in SourceMetadataBuilder.
 */
package com.landetia.platform.sdk.source.metadata;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.platform.sdk.ResourceReference;
import com.landetia.platform.sdk.internal.immutables.DefaultImmutableStyle;
import com.landetia.platform.sdk.internal.immutables.Nullable;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

@JsonDeserialize(as = SourceMetadataBuilder.ImmutableSourceMetadata.class, builder = SourceMetadataBuilder.class)
@JsonSerialize(as = SourceMetadataBuilder.ImmutableSourceMetadata.class)
@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(value = 1L)
public interface SourceMetadata extends ResourceReference {


    @Nullable
    String getSerialNumber();

    @Nullable
    String getSoftwareVersion();

    @Nullable
    String getConfigurationVersion();

    /**
     * Metadata carries no identifier of its own, so the id inherited from ResourceReference is
     * always null.
     */
    @Override
    default String getId(){
        return null;
    }
}
