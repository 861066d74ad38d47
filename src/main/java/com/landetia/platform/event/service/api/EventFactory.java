/*
 * Holds one configured Jackson mapper, which all reads and writes of events, event pages and
 * subscriptions share. Mapping failures surface as IOException.
 */
package com.landetia.platform.event.service.api;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the JSON of the Event service API (times as ISO-8601 text).
 */
public class EventFactory {

    /**
     * The time module handles Instant, and disabling timestamps writes it as text instead of a
     * number. Ignoring unknown properties lets JSON with extra fields still be read.
     */
    private final ObjectMapper mapper = new ObjectMapper()
            .registerModule(new JavaTimeModule())
            .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    public DtoEvent readEvent(final InputStream in) throws IOException {
        // The type property picks the concrete subclass; a missing or unlisted type fails with an
        // IOException.
        return mapper.readValue(in, DtoEvent.class);
    }

    public void writeEvent(final DtoEvent event, final OutputStream out) throws IOException {
        // Writing for DtoEvent applies the base type's type information, so the type property is
        // always included.
        mapper.writerFor(DtoEvent.class).writeValue(out, event);
    }

    public EventCollection readEventCollection(final InputStream in) throws IOException {
        return mapper.readValue(in, EventCollection.class);
    }

    public void writeEventCollection(final EventCollection events, final OutputStream out) throws IOException {
        mapper.writeValue(out, events);
    }

    public Subscription readSubscription(final InputStream in) throws IOException {
        return mapper.readValue(in, Subscription.class);
    }

    public void writeSubscription(final Subscription subscription, final OutputStream out) throws IOException {
        mapper.writeValue(out, subscription);
    }
}
