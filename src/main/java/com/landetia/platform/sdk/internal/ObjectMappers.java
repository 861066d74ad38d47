/*
 * Builds the SDK's Jackson ObjectMapper configuration and offers decoders that turn JSON trees
 * into typed values using one shared default instance.
 */
package com.landetia.platform.sdk.internal;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Function;

/**
 * The JSON mapping of the SDK: times as ISO-8601 strings, unknown properties ignored.
 */
public final class ObjectMappers {

    /**
     * Shared by every decoder that decoderFor returns; it is not reconfigured after it is created.
     */
    private static final ObjectMapper DEFAULT = createDefaultObjectMapper();

    private ObjectMappers() {
    }

    public static ObjectMapper createDefaultObjectMapper() {
        // Jdk8Module handles Optional types. Keeping ADJUST_DATES_TO_CONTEXT_TIME_ZONE off keeps
        // the offset read from the JSON instead of converting it to the context time zone.
        return new ObjectMapper()
                .registerModule(new JavaTimeModule())
                .registerModule(new Jdk8Module())
                .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
                .disable(DeserializationFeature.ADJUST_DATES_TO_CONTEXT_TIME_ZONE)
                .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
    }

    public static <T> Function<JsonNode, T> decoderFor(Class<T> type) {
        return node -> {
            try {
                return DEFAULT.treeToValue(node, type);
            } catch (IOException e) {
                // Wrapped as unchecked because Function.apply cannot throw IOException.
                throw new UncheckedIOException(e);
            }
        };
    }
}
