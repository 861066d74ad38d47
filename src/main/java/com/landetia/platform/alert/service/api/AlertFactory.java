/*
 * Converts alerts, pages of alerts and single log entries between Java objects and JSON through
 * one Jackson mapper configured at construction.
 */
package com.landetia.platform.alert.service.api;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the JSON of the Alert service API (times as ISO-8601 text).
 */
public class AlertFactory {

    /**
     * The Java time module lets Jackson handle Instant. With timestamps disabled, times are
     * written as ISO-8601 text instead of numbers, and JSON properties without a matching field
     * are ignored on read instead of failing it.
     */
    private final ObjectMapper mapper = new ObjectMapper()
            .registerModule(new JavaTimeModule())
            .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    /**
     * Read and write failures surface as IOException; AlertRepositoryJpaImpl wraps them in
     * UncheckedIOException.
     */
    public Alert readAlert(final InputStream in) throws IOException {
        return mapper.readValue(in, Alert.class);
    }

    public void writeAlert(final Alert alert, final OutputStream out) throws IOException {
        mapper.writeValue(out, alert);
    }

    public AlertCollection readAlertCollection(final InputStream in) throws IOException {
        return mapper.readValue(in, AlertCollection.class);
    }

    public void writeAlertCollection(final AlertCollection alerts, final OutputStream out) throws IOException {
        mapper.writeValue(out, alerts);
    }

    public AlertLogEntry readAlertLogEntry(final InputStream in) throws IOException {
        return mapper.readValue(in, AlertLogEntry.class);
    }
}
