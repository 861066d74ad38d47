/*
 * Converts Instant values into JSON strings for Jackson, and the text round-trips through
 * InstantDeserializer, which reads it back with Instant.parse.
 */
package com.landetia.fire.datamanager.rest.dto.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.Instant;

/**
 * Writes an Instant as its ISO-8601 UTC text, e.g. 2020-01-01T12:00:00Z.
 */
public class InstantSerializer extends JsonSerializer<Instant> {

    @Override
    public void serialize(Instant instant, JsonGenerator jsonGenerator, SerializerProvider serializerProvider)
            throws IOException {
        // Sub-second parts are printed in groups of three digits, e.g. 12:00:00.500Z, and
        // Instant.parse accepts these too.
        jsonGenerator.writeString(instant.toString());
    }

}
