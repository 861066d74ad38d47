/*
 * Passes strings through unchanged and on reading accepts only a String or null, optionally
 * restricted to a set of allowed values; any other input throws StateDeserializeException.
 */
package com.landetia.platform.storemodel.shared;

import java.util.Collection;

public class StringValueType implements ValueType<String> {

    /** Accepts only the strings of a set. */
    public static class StringSetValidator {
        private final Collection<String> allowed;

        public StringSetValidator(Collection<String> allowed) {
            this.allowed = allowed;
        }

        /** Allows the names of the given enum constants. */
        public StringSetValidator(Enum<?>[] allowed) {
            // Names come from Enum.name(), so a value matches only with the constant's exact
            // spelling and case, e.g. a constant RED allows "RED" but not "red".
            this.allowed = new java.util.ArrayList<>();
            for (Enum<?> value : allowed) {
                this.allowed.add(value.name());
            }
        }

        boolean isValid(String value) {
            return allowed.contains(value);
        }
    }

    private final StringSetValidator validator;

    public StringValueType() {
        this(null);
    }

    public StringValueType(StringSetValidator validator) {
        this.validator = validator;
    }

    @Override
    public Object serializeToObject(String value) {
        return value;
    }

    @Override
    public String deserializeFromObject(TypeRepository types, Object value) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof String)) {
            throw new StateDeserializeException("Not a string: " + value);
        }
        // A null value never reaches the validator, so null is accepted even when the allowed set
        // lacks it.
        if (validator != null && !validator.isValid((String) value)) {
            throw new StateDeserializeException("String not allowed: " + value);
        }
        return (String) value;
    }
}
