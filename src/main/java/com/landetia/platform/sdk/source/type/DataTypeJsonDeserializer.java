/*
 * Reads a DataType from JSON in two steps. The whole current JSON value is read into a generic map
 * with string keys, using a mapper with the default settings. That map then goes to
 * DataTypeSerDesUtils.convertMapToDataType, which builds the returned object.
 */
package com.landetia.platform.sdk.source.type;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.platform.sdk.internal.ObjectMappers;

import java.io.IOException;
import java.util.Map;

final class DataTypeJsonDeserializer extends JsonDeserializer<DataType> {
    /**
     * Each deserializer instance has its own mapper, so the map is read with default settings
     * rather than those of the calling context.
     */
    private final ObjectMapper objectMapper = ObjectMappers.createDefaultObjectMapper();

    @Override
    public DataType deserialize(final JsonParser jsonParser, final DeserializationContext deserializationContext) throws IOException {
        final Map<String, Object> dataTypeMap = objectMapper.readValue(jsonParser, new TypeReference<Map<String, Object>>() { });
        return DataTypeSerDesUtils.convertMapToDataType(dataTypeMap);
    }
}
