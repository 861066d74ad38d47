package com.landetia.platform.source.service.api;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Factory methods of the source API.
 */
public final class Sources {

    private Sources() {
    }

    public static SourceBuilder sourceBuilder() {
        return new SourceBuilder();
    }

    /**
     * Mapper for source JSON; properties this API does not know are skipped.
     */
    public static ObjectMapper sourceObjectMapper() {
        return new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }
}
