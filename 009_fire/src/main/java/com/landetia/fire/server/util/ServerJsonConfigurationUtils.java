/*
 * Registers a Jackson module on a server-side ObjectMapper so that JxDateTime values are written
 * as JSON strings. Each value is written as its toString() text and read back by passing that text
 * to JxDateTimeBuilder.fromString. configure is the entry point; getJxDateTimeModule builds the
 * module it registers.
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

/**
 * Server side configuration of ObjectMapper instances.
 */
public final class ServerJsonConfigurationUtils {
    private ServerJsonConfigurationUtils() {
    }

    /**
     * Add initialization for objectMapper not shared to client.
     *
     * @param objectMapper
     *            ObjectMapper instance to initialize Cannot be null.
     */
    public static void configure(final ObjectMapper objectMapper) {
        // Call this before the mapper handles any JxDateTime value; registering adds the module
        // alongside the mapper's existing ones.
        objectMapper.registerModule(getJxDateTimeModule());
    }

    /**
     * Module that writes and reads JxDateTime values as strings.
     */
    public static SimpleModule getJxDateTimeModule() {
        SimpleModule testModule = new SimpleModule();
        testModule.addSerializer(JxDateTime.class, new JsonSerializer<JxDateTime>() {
            @Override
            public void serialize(JxDateTime value, JsonGenerator gen, SerializerProvider serializers)
                        throws IOException  {
                // Whatever toString returns becomes the stored string, so reading it back only
                // works if fromString accepts that same text.
                gen.writeString(value.toString());
            }
        });
        testModule.addDeserializer(JxDateTime.class, new JsonDeserializer<JxDateTime>() {
            @Override
            public JxDateTime deserialize(JsonParser parser, DeserializationContext ctxt)
                    throws IOException {
                // The current JSON value is first read as a String, and that text alone is handed
                // to fromString.
                return JxDateTimeBuilder.fromString(parser.readValueAs(String.class));
            }
        });
        return testModule;
    }
}
