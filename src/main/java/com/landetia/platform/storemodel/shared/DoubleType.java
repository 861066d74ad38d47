/*
 * Serializes doubles as they are and reads back any Number as a double, optionally checked against
 * an inclusive range; null reads as null without a range check.
 */
package com.landetia.platform.storemodel.shared;

public class DoubleType implements ValueType<Double> {

    /** Accepts numbers from min to max, both included. */
    public static class DoubleRangeValidator {
        private final double min;
        private final double max;

        public DoubleRangeValidator(double min, double max) {
            this.min = min;
            this.max = max;
        }

        boolean isValid(double value) {
            return value >= min && value <= max;
        }
    }

    private final DoubleRangeValidator validator;

    public DoubleType() {
        this(null);
    }

    public DoubleType(DoubleRangeValidator validator) {
        this.validator = validator;
    }

    @Override
    public Object serializeToObject(Double value) {
        return value;
    }

    @Override
    public Double deserializeFromObject(TypeRepository types, Object value) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof Number)) {
            throw new StateDeserializeException("Not a number: " + value);
        }
        double d = ((Number) value).doubleValue();
        // A value outside the range throws, e.g. 91 against a validator of -90 to 90; NaN fails
        // any range because both comparisons are false, but passes when no validator is set.
        if (validator != null && !validator.isValid(d)) {
            throw new StateDeserializeException("Number out of range: " + d);
        }
        return d;
    }
}
