/*
 * Passes booleans through unchanged when serializing, and on reading accepts only a Boolean or
 * null, throwing StateDeserializeException for anything else, such as the string "true".
 */
package com.landetia.platform.storemodel.shared;

public class BooleanType implements ValueType<Boolean> {

    public static final BooleanType INSTANCE = new BooleanType();

    @Override
    public Object serializeToObject(Boolean value) {
        return value;
    }

    @Override
    public Boolean deserializeFromObject(TypeRepository types, Object value) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof Boolean)) {
            throw new StateDeserializeException("Not a boolean: " + value);
        }
        return (Boolean) value;
    }
}
