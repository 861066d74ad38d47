package com.landetia.platform.storemodel.client;

import com.landetia.platform.storemodel.shared.TypeRepository;
import com.landetia.platform.storemodel.shared.ValueType;

/**
 * The type of auxiliary client values (loaded data, images, ...): they live in the store but are
 * never serialized into the state.
 */
public class AuxType<T> implements ValueType<T> {

    @Override
    public Object serializeToObject(T value) {
        return null;
    }

    @Override
    public T deserializeFromObject(TypeRepository types, Object value) {
        return null;
    }
}
