/*
 * Keeps custom data as a private insertion-ordered copy behind an unmodifiable view, which asMap
 * returns; Jackson creates it from a JSON object through the creator.
 */
package com.landetia.platform.extension;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * {@link CustomData} over a copy of the given map; a null map gives empty data.
 */
public final class CustomDataImpl implements CustomData, Serializable {
    private static final long serialVersionUID = 1L;

    private final Map<String, String> values;

    @JsonCreator
    public CustomDataImpl(Map<String, String> values) {
        // Copying shields this object from later changes to the caller's map; null gives empty
        // data.
        this.values = values == null ? Collections.emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    @Override
    public Map<String, String> asMap() {
        return values;
    }

    @Override
    public boolean equals(Object o) {
        // Any CustomData implementation with the same entries is equal; entry order does not
        // matter.
        return o instanceof CustomData && values.equals(((CustomData) o).asMap());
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
