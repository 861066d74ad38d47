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

/**
 * Utility class for ObjectMappers used by jackson.
 */
public final class ServerJsonConfigurationUtils {

  private ServerJsonConfigurationUtils() {
    // Intentionally empty
  }

  /**
   * Apply a standard configuration to an ObjectMapper.
   *
   * @param objectMapper the ObjectMapper to apply the configuration
   */
  public static void configure(final ObjectMapper objectMapper) {
    // Add a simple module with support for serializing and deserializing JxDateTime.
    objectMapper.registerModule(getJxDateTimeModule());
  }

  /**
   * Creates a simple module that will serialize and deserialize JxDateTime as strings.
   *
   * @return the new module
   */
  public static SimpleModule getJxDateTimeModule() {

    // A new module is built on every call, with a serializer and a deserializer that are meant to
    // mirror each other.
    final SimpleModule testModule = new SimpleModule();

    // The value is written as a JSON string from toString. Reading it back works only if
    // JxDateTimeBuilder.fromString accepts that same text.
    testModule.addSerializer(JxDateTime.class, new JsonSerializer<JxDateTime>() {

      @Override
      public void serialize(final JxDateTime value, final JsonGenerator gen, final SerializerProvider serializers)
        throws IOException {

        // Serialize JxDateTime using its string form.
        gen.writeString(value.toString());
      }
    });

    // The token is read as a String and then parsed, so a value written by the serializer above
    // can be read back.
    testModule.addDeserializer(JxDateTime.class, new JsonDeserializer<JxDateTime>() {

      @Override
      public JxDateTime deserialize(final JsonParser p, final DeserializationContext ctxt) throws IOException {

        // Parse the string representation.
        return JxDateTimeBuilder.fromString(p.readValueAs(String.class));
      }
    });

    return testModule;
  }

}
