package com.landetia.platform.sdk.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The id a platform service gave a resource it stored, e.g. a source filter.
 */
public final class Identifier {
    private final String id;

    @JsonCreator
    public Identifier(@JsonProperty("id") String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
