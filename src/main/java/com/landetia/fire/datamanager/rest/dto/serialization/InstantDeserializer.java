package com.landetia.fire.datamanager.rest.dto.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.Instant;

/**
 * Reads an Instant from its ISO-8601 UTC text, the form {@link InstantSerializer} writes.
 */
public class InstantDeserializer extends JsonDeserializer<Instant> {

    @Override
    public Instant deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
            throws IOException {
        return Instant.parse(jsonParser.getValueAsString());
    }

}
