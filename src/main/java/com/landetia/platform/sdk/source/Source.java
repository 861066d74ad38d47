/*
 * An immutable source value whose implementation and builder are generated by Immutables. Jackson
 * reads JSON through SourceBuilder. Every property except the data type list may be null.
 */
package com.landetia.platform.sdk.source;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.sdk.Resource;
import com.landetia.platform.sdk.extension.CustomData;
import com.landetia.platform.sdk.internal.immutables.DefaultImmutableStyle;
import com.landetia.platform.sdk.internal.immutables.Nullable;
import com.landetia.platform.sdk.location.Location;
import com.landetia.platform.sdk.source.metadata.SourceMetadata;
import com.landetia.platform.sdk.source.type.DataType;

import java.util.List;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

/**
 * A source of the platform Source service: a device or station that produces data, with the data
 * types it produces.
 */
@JsonDeserialize(builder = SourceBuilder.class)
@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(1L)
public interface Source extends Resource {

    /**
     * Nullable, so a source can be built without an id.
     */
    @Override
    @Nullable
    String getId();

    @Nullable
    String getName();

    @Nullable
    String getType();

    @Nullable
    String getModel();

    /**
     * Read through the deserializer declared on Location.
     */
    @Nullable
    Location getLocation();

    /**
     * Not nullable. Each element is read through the deserializer declared on DataType.
     */
    List<DataType> getDataTypes();

    @Nullable
    CustomData getCustomData();

    @Nullable
    SourceMetadata getMetadata();
}
