/*
 * Each factory instance shares one lazily built Jackson mapper. The first write or read runs
 * configure, then registers the sub-type module filled by registerSubType, then publishes the
 * mapper. A subclass override of configure runs before the sub-type mappings are registered, and
 * unless it calls the base version the time modules and feature settings are lost.
 */
package com.landetia.platform.dto;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the JSON (de)serialization factories of the platform DTOs: times as ISO-8601 strings,
 * interfaces read as the implementations a subclass registers in {@link #configure}.
 */
public abstract class AbstractJsonFactory {

    private final SimpleModule subTypes = new SimpleModule(getClass().getName());
    /**
     * Volatile, so a thread that sees a non-null mapper also sees it fully configured by the
     * double-checked locking in mapper().
     */
    private volatile ObjectMapper jsonMapper;

    protected void configure(ObjectMapper jsonMapper) {
        // Unknown JSON properties are ignored rather than failing the read, and parsed time
        // offsets are kept as written instead of being shifted to the context time zone.
        jsonMapper.registerModule(new JavaTimeModule())
                .registerModule(new Jdk8Module())
                .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
                .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
                .disable(DeserializationFeature.ADJUST_DATES_TO_CONTEXT_TIME_ZONE)
                .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
    }

    protected <T> void registerSubType(Class<T> type, Class<? extends T> implementation) {
        subTypes.addAbstractTypeMapping(type, implementation);
    }

    protected void write(Object value, OutputStream outputStream) throws IOException {
        mapper().writeValue(outputStream, value);
    }

    protected <T> T read(Class<T> type, InputStream inputStream) throws IOException {
        return mapper().readValue(inputStream, type);
    }

    private ObjectMapper mapper() {
        if (jsonMapper == null) {
            synchronized (this) {
                if (jsonMapper == null) {
                    final ObjectMapper mapper = new ObjectMapper();
                    configure(mapper);
                    mapper.registerModule(subTypes);
                    jsonMapper = mapper;
                }
            }
        }
        return jsonMapper;
    }
}
