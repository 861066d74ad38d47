/*
 * Collects keys with their defaults and builds a StructType; definition order becomes the order
 * the type serializes its keys in.
 */
package com.landetia.platform.storemodel.shared;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StructTypeBuilder {

    private final String typeName;
    private final List<StoreKey<?>> keys = new ArrayList<>();
    private final Map<String, Object> defaults = new HashMap<>();

    public StructTypeBuilder(String typeName) {
        this.typeName = typeName;
    }

    /** Defines a key whose value starts unset (null). */
    public <T> StructTypeBuilder defineStore(StoreKey<T> key) {
        return defineStore(key, null);
    }

    public <T> StructTypeBuilder defineStore(StoreKey<T> key, T defaultValue) {
        keys.add(key);
        // A null default is still stored, so the type counts the key as defined while its unset
        // value reads as null.
        defaults.put(key.getKeyString(), defaultValue);
        return this;
    }

    public StructType build() {
        return new StructType(typeName, keys, defaults);
    }
}
