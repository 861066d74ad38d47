/*
 * Builds and registers a Jackson module that writes JxDateTime values as their toString() text and
 * reads them back from a JSON string through JxDateTimeBuilder.fromString.
 */
package com.landetia.fire.server.util;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.io.IOException;

public final class ServerJsonConfigurationUtils {
    private ServerJsonConfigurationUtils() {
    }

    /**
     * Call this on each ObjectMapper before it serializes or deserializes JxDateTime values, so
     * the module's handlers are in place.
     */
    public static void configure(final ObjectMapper objectMapper) {
        objectMapper.registerModule(getJxDateTimeModule());
    }

    public static SimpleModule getJxDateTimeModule() {
        SimpleModule module = new SimpleModule();
        module.addSerializer(JxDateTime.class, new JsonSerializer<JxDateTime>() {
            @Override
            public void serialize(JxDateTime value, JsonGenerator gen, SerializerProvider serializers)
                    throws IOException {
                gen.writeString(value.toString());
            }
        });
        module.addDeserializer(JxDateTime.class, new JsonDeserializer<JxDateTime>() {
            @Override
            public JxDateTime deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
                // Reads the current token as a String and hands it to the builder. Round-tripping
                // depends on fromString accepting exactly the text that toString produced in the
                // serializer above.
                return JxDateTimeBuilder.fromString(p.readValueAs(String.class));
            }
        });
        return module;
    }
}
