/*
 * Reads the JSON value at the parser's position into a generic string-keyed map with its own
 * default ObjectMapper, then builds the Location from that map through LocationDesSerUtils, so the
 * field rules live in that helper.
 */
package com.landetia.platform.sdk.location;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.platform.sdk.internal.ObjectMappers;

import java.io.IOException;
import java.util.Map;

/**
 * Custom JsonDeserializer class.
 * <p>
 * Its role is to deserialize Json String into Location objects.
 */
public class LocationJsonDeserializer extends JsonDeserializer<Location> {

    private final ObjectMapper objectMapper = ObjectMappers.createDefaultObjectMapper();

    @Override
    public Location deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // The anonymous TypeReference keeps the generic map type at runtime, so nested objects
        // come back as maps and lists.
        Map<String, Object> readMap = objectMapper.readValue(p, new TypeReference<Map<String, Object>>() {
        });

        return LocationDesSerUtils.convertMapToLocation(readMap);
    }

}
