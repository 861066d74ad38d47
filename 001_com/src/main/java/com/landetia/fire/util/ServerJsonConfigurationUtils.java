/*
 * Registers Jackson serializers so JxDateTime values travel in JSON as plain strings, written from
 * toString and read back through JxDateTimeBuilder.fromString. A round trip holds only as far as
 * fromString accepts what toString writes.
 */
package com.landetia.fire.util;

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

public final class ServerJsonConfigurationUtils
{

    private ServerJsonConfigurationUtils()
    {
        // All methods are static; prevent instantiation
    }

    /**
     * Adds the module to the given mapper in place, so it must run before that mapper handles
     * JxDateTime values.
     */
    public static void configure(ObjectMapper objectMapper)
    {
        objectMapper.registerModule(getJxDateTimeModule());
    }

    public static SimpleModule getJxDateTimeModule()
    {
        SimpleModule testModule = new SimpleModule();
        testModule.addSerializer(JxDateTime.class, new JsonSerializer<JxDateTime>()
        {

            @Override
            public void serialize(JxDateTime value, JsonGenerator gen, SerializerProvider serializers)
                    throws IOException
            {
                gen.writeString(value.toString());
            }

        });
        testModule.addDeserializer(JxDateTime.class, new JsonDeserializer<JxDateTime>()
        {
            @Override
            public JxDateTime deserialize(JsonParser p, DeserializationContext ctxt) throws IOException
            {
                // The whole value is read as one String before parsing, matching the serializer,
                // which writes a single string.
                return JxDateTimeBuilder.fromString(p.readValueAs(String.class));
            }
        });
        return testModule;
    }
}
