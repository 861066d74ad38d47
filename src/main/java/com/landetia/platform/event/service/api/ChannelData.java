/*
 * Immutable value that names a delivery channel by id. It is made through ChannelDataBuilder, or
 * by Jackson from JSON through the package-private creator. Two instances are equal when their ids
 * are equal, null ids included.
 */
package com.landetia.platform.event.service.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * The delivery channel a subscription uses, named by id.
 */
public final class ChannelData {

    private final String id;

    @JsonCreator
    ChannelData(@JsonProperty("id") final String id) {
        this.id = id;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof ChannelData && Objects.equals(id, ((ChannelData) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "ChannelData [id=" + id + "]";
    }
}
