/*
 * Form input that reads an int from a one-line text box, checked by an IntegerValidator.
 */
package com.landetia.wx.forminput.client;

/** An integer input; an empty text is no value (null). */
public class IntegerInput extends TextInputBase<Integer> {

    private final IntegerValidator validator;

    public IntegerInput() {
        // The base IntegerValidator accepts every int, so only text that is not an int makes this
        // input invalid.
        this(new IntegerValidator());
    }

    public IntegerInput(IntegerValidator validator) {
        super(Type.SINGLELINE);
        this.validator = validator;
    }

    @Override
    protected Integer parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        int value;
        try {
            // Text such as "2.5" or "3000000000" (beyond the int range) fails here and becomes a
            // ValidationException.
            value = Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new ValidationException("Not an integer: " + text);
        }
        // For new IntegerRangeValidator(1, 5), "7" parses to 7 and is rejected here.
        if (validator != null && !validator.isValid(value)) {
            throw new ValidationException("Integer not allowed: " + value);
        }
        return value;
    }

    @Override
    protected String format(Integer value) {
        return String.valueOf(value);
    }
}
