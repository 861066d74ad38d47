package com.landetia.platform.storemodel.shared;

/**
 * The type of a value held under a {@link StoreKey}: turns values into plain objects (String,
 * Number, Boolean, List, Map or null, as JSON holds them) and back.
 */
public interface ValueType<T> {

    Object serializeToObject(T value);

    T deserializeFromObject(TypeRepository types, Object value);
}
