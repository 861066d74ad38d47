package com.landetia.platform.storemodel.shared;

import java.util.HashMap;
import java.util.Map;

import com.landetia.platform.storemodel.client.StructModelView;

/**
 * The values of one struct, by key string. Keys not set hold the struct type's default.
 */
public class StructModel {

    private final StructType type;
    private final Map<String, Object> values = new HashMap<>();

    public StructModel(StructType type) {
        this.type = type;
    }

    /** A copy of the values the view shows. */
    public StructModel(StructModelView view) {
        this(view.getType());
        for (StoreKey<?> key : type.getKeys()) {
            values.put(key.getKeyString(), view.getOrDefault(key));
        }
    }

    public StructType getType() {
        return type;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(StoreKey<T> key) {
        if (values.containsKey(key.getKeyString())) {
            return (T) values.get(key.getKeyString());
        }
        return (T) type.getDefault(key.getKeyString());
    }

    public <T> void put(StoreKey<T> key, T value) {
        values.put(key.getKeyString(), value);
    }
}
