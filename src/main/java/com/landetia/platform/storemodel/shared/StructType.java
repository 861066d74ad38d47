package com.landetia.platform.storemodel.shared;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named set of keys with their default values. Serialized, a struct is a map of its key
 * strings to their serialized values, with its type name under {@link #TYPE_FIELD}.
 */
public class StructType implements ValueType<StructModel> {

    public static final String TYPE_FIELD = "@type";

    private final String typeName;
    private final List<StoreKey<?>> keys;
    private final Map<String, Object> defaults;

    StructType(String typeName, List<StoreKey<?>> keys, Map<String, Object> defaults) {
        this.typeName = typeName;
        this.keys = Collections.unmodifiableList(new ArrayList<>(keys));
        this.defaults = new HashMap<>(defaults);
    }

    public String getTypeName() {
        return typeName;
    }

    public List<StoreKey<?>> getKeys() {
        return keys;
    }

    public boolean containsKey(String keyString) {
        return defaults.containsKey(keyString);
    }

    public Object getDefault(String keyString) {
        return defaults.get(keyString);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object serializeToObject(StructModel value) {
        if (value == null) {
            return null;
        }
        // the keys in the order the type defines them, its name last (readers of the URL form
        // find a struct's first values right after its opening parenthesis)
        Map<String, Object> map = new LinkedHashMap<>();
        for (StoreKey key : keys) {
            // an unset key without default is left out (the value types read no null)
            Object keyValue = value.getOrDefault(key);
            Object serialized = keyValue == null ? null : key.getValueType().serializeToObject(keyValue);
            if (serialized != null) {
                map.put(key.getKeyString(), serialized);
            }
        }
        map.put(TYPE_FIELD, typeName);
        return map;
    }

    @Override
    public StructModel deserializeFromObject(TypeRepository types, Object value) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof Map)) {
            throw new StateDeserializeException("Not a struct: " + value);
        }
        return readValues(types, (Map<?, ?>) value);
    }

    @SuppressWarnings("unchecked")
    private StructModel readValues(TypeRepository types, Map<?, ?> map) {
        StructModel model = new StructModel(this);
        for (StoreKey key : keys) {
            if (map.containsKey(key.getKeyString())) {
                model.put(key, key.getValueType().deserializeFromObject(types, map.get(key.getKeyString())));
            }
        }
        return model;
    }

    /** Reads a list item, whose type is named in it. */
    static StructModel deserializeItem(TypeRepository types, Object value) {
        if (!(value instanceof Map)) {
            throw new StateDeserializeException("Not a struct: " + value);
        }
        Map<?, ?> map = (Map<?, ?>) value;
        Object typeName = map.get(TYPE_FIELD);
        if (!(typeName instanceof String)) {
            throw new StateDeserializeException("Struct without type: " + value);
        }
        return types.getStructType((String) typeName).readValues(types, map);
    }

    @Override
    public String toString() {
        return typeName;
    }
}
