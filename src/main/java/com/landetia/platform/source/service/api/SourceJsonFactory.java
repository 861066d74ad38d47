/*
 * Shared singleton that reads one source from a JSON stream with the lenient mapper from Sources,
 * yielding a DefaultSource.
 */
package com.landetia.platform.source.service.api;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads sources from their JSON form.
 */
public final class SourceJsonFactory {

    private static final SourceJsonFactory INSTANCE = new SourceJsonFactory();

    private final ObjectMapper mapper = Sources.sourceObjectMapper();

    private SourceJsonFactory() {
    }

    public static SourceJsonFactory getInstance() {
        return INSTANCE;
    }

    public Source readSource(InputStream in) throws IOException {
        // Unknown properties are skipped; malformed JSON throws an IOException.
        return mapper.readValue(in, Source.class);
    }
}
