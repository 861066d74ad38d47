/*
 * Base value type for StringType wrappers: serializing stores the wrapped string, and
 * deserializing casts the stored object back to String and passes it to the subclass's
 * makeInstance.
 */
package com.landetia.fire.client;

import com.landetia.platform.core.shared.dto.StringType;
import com.landetia.platform.storemodel.shared.TypeRepository;
import com.landetia.platform.storemodel.shared.ValueType;

public abstract class StringTypeValueType<T extends StringType> implements ValueType<T> {
    
    @Override
    public Object serializeToObject(T value) {
        return value.getValue();
    }

    @Override
    public T deserializeFromObject(TypeRepository types, Object value) {
        return makeInstance((String) value);
    }

    protected abstract T makeInstance(String value);

}
