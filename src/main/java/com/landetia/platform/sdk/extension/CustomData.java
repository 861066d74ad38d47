/*
 * Immutable string map that Jackson reads from and writes as a flat JSON object, compared and
 * hashed by its contents.
 */
package com.landetia.platform.sdk.extension;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Free key/value data a platform resource carries; written in JSON as a flat object of strings.
 */
public final class CustomData {
    private final Map<String, String> values;

    @JsonCreator
    public CustomData(Map<String, String> values) {
        // Copies the map before wrapping it, so later changes to the caller's map do not reach
        // this instance; a null map makes the HashMap constructor throw NullPointerException.
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    @JsonValue
    public Map<String, String> asMap() {
        return values;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CustomData && values.equals(((CustomData) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "CustomData" + values;
    }
}
