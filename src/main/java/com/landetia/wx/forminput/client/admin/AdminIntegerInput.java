package com.landetia.wx.forminput.client.admin;

import com.landetia.wx.forminput.client.IntegerInput;
import com.landetia.wx.forminput.client.IntegerValidator;

/** An integer input of the administration forms; an empty text is valid only if allowed. */
public class AdminIntegerInput extends IntegerInput {

    private final boolean allowEmpty;
    private InputErrorDisplay inputError;

    public AdminIntegerInput(IntegerValidator validator) {
        this(validator, false);
    }

    public AdminIntegerInput(IntegerValidator validator, boolean allowEmpty) {
        super(validator);
        this.allowEmpty = allowEmpty;
    }

    /** An error display shown while the input is invalid. */
    public void setInputError(InputErrorDisplay inputError) {
        this.inputError = inputError;
    }

    @Override
    public boolean validate() {
        boolean valid = super.validate();
        if (inputError != null) {
            if (valid) {
                inputError.hide();
            } else {
                inputError.show();
            }
        }
        return valid;
    }

    @Override
    protected boolean isInputValid() {
        if (getText().trim().isEmpty()) {
            return allowEmpty;
        }
        return super.isInputValid();
    }
}
