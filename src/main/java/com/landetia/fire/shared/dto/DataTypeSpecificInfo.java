/*
 * Holds extra string parameters for a data type, keyed by a fixed set of enum keys, in a mutable
 * map filled through put.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DataTypeSpecificInfo implements Serializable {
    public enum DataTypeSpecificParameterKey {
        UNAMBIGUOUS_VELOCITY,
        HYDRO_CLASS_MERGER,
        UNAMBIGUOUS_WIDTH,
        LAMBDA
    }

    private Map<DataTypeSpecificParameterKey, String> parameters = new HashMap<>();

    public void put(final DataTypeSpecificParameterKey key,
                    final String value) {
        parameters.put(key, value);
    }

    /**
     * Returns null for a key that was never put; putting an existing key again overwrites its
     * value.
     */
    public String get(final DataTypeSpecificParameterKey key) {
        return parameters.get(key);
    }

}
