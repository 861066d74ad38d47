/*
 * Builds a GenericDataType from the map form of a data type's JSON, filling its generated builder
 * field by field.
 */
package com.landetia.platform.sdk.source.type;

import java.util.Map;

/**
 * Builds data types from their JSON map form ({@code id}, {@code name}, {@code metadata}).
 */
final class DataTypeSerDesUtils {

    private DataTypeSerDesUtils() {
    }

    static DataType convertMapToDataType(Map<String, Object> map) {
        final GenericDataTypeBuilder builder = new GenericDataTypeBuilder()
                .name(String.valueOf(map.get("name")));
        // The id is set only when present, so otherwise it stays null.
        if (map.get("id") != null) {
            builder.id(String.valueOf(map.get("id")));
        }
        final Object metadata = map.get("metadata");
        // Metadata is copied only when it is a map. Keys and values are turned into strings, and
        // null values stay null.
        if (metadata instanceof Map) {
            ((Map<?, ?>) metadata).forEach((key, value) ->
                    builder.putMetadata(String.valueOf(key), value == null ? null : String.valueOf(value)));
        }
        return builder.build();
    }
}
