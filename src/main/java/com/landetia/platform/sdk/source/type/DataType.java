package com.landetia.platform.sdk.source.type;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.sdk.internal.immutables.Nullable;

import java.util.Map;

/**
 * A kind of data a source produces, e.g. air temperature, with its descriptive metadata
 * (unit, ...).
 */
@JsonDeserialize(using = DataTypeJsonDeserializer.class)
public interface DataType {

    @Nullable
    String getId();

    String getName();

    Map<String, String> getMetadata();
}
