/*
 * Form input that reads a double from a one-line text box and rejects numbers outside an optional
 * range.
 */
package com.landetia.wx.forminput.client;

/** A number input; an empty text is no value (null). */
public class DoubleInput extends TextInputBase<Double> {

    private final DoubleRangeValidator validator;

    public DoubleInput() {
        this(null);
    }

    public DoubleInput(DoubleRangeValidator validator) {
        super(Type.SINGLELINE);
        this.validator = validator;
    }

    @Override
    protected Double parse(String text) {
        // Blank text means no value rather than an error, so an empty box counts as valid.
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        double value;
        try {
            // The text is trimmed first, so " 2.5 " gives 2.5.
            value = Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new ValidationException("Not a number: " + text);
        }
        // With new DoubleRangeValidator(0, 10), the text "11" parses to 11.0 but is rejected here.
        if (validator != null && !validator.isValid(value)) {
            throw new ValidationException("Number not allowed: " + value);
        }
        return value;
    }

    @Override
    protected String format(Double value) {
        // String.valueOf shows 2 as "2.0".
        return String.valueOf(value);
    }
}
