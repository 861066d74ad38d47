/*
 * Serializes integers as they are and reads back any Number as an int, optionally checked against
 * an inclusive range; null reads as null without a check.
 */
package com.landetia.platform.storemodel.shared;

public class IntegerType implements ValueType<Integer> {

    /** Accepts integers from min to max, both included. */
    public static class IntegerRangeValidator {
        private final int min;
        private final int max;

        public IntegerRangeValidator(int min, int max) {
            this.min = min;
            this.max = max;
        }

        boolean isValid(int value) {
            return value >= min && value <= max;
        }
    }

    private final IntegerRangeValidator validator;

    public IntegerType() {
        this(null);
    }

    public IntegerType(IntegerRangeValidator validator) {
        this.validator = validator;
    }

    @Override
    public Object serializeToObject(Integer value) {
        return value;
    }

    @Override
    public Integer deserializeFromObject(TypeRepository types, Object value) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof Number)) {
            throw new StateDeserializeException("Not an integer: " + value);
        }
        // intValue drops any fraction before the range check, so 2.9 reads as 2 and passes a range
        // of 0 to 2; a long beyond the int range wraps first.
        int i = ((Number) value).intValue();
        if (validator != null && !validator.isValid(i)) {
            throw new StateDeserializeException("Integer out of range: " + i);
        }
        return i;
    }
}
