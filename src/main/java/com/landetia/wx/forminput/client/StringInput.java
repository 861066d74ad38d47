/*
 * Text form input whose value is the typed text as it stands, rejected only by an optional
 * StringValidator.
 */
package com.landetia.wx.forminput.client;

/** A text input, checked by an optional validator. */
public class StringInput extends TextInputBase<String> {

    private final StringValidator validator;

    public StringInput() {
        this(Type.SINGLELINE, null);
    }

    public StringInput(StringValidator validator) {
        this(Type.SINGLELINE, validator);
    }

    public StringInput(Type type, StringValidator validator) {
        super(type);
        this.validator = validator;
    }

    @Override
    protected String parse(String text) {
        // Without a validator every text is valid, the empty one included.
        if (validator != null && !validator.isValid(text)) {
            throw new ValidationException("Invalid text: " + text);
        }
        // Returned untrimmed, so leading and trailing spaces stay in the value.
        return text;
    }

    @Override
    protected String format(String value) {
        return value;
    }
}
