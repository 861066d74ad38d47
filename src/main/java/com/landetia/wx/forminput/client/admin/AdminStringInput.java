/*
 * Shows an error display while the text input is invalid and hides it once the input is valid, on
 * top of the validation of StringInput.
 */
package com.landetia.wx.forminput.client.admin;

import com.landetia.wx.forminput.client.StringInput;
import com.landetia.wx.forminput.client.StringValidator;

/**
 * A text input of the administration forms; an attached error display is shown while the input is
 * invalid.
 */
public class AdminStringInput extends StringInput {

    private InputErrorDisplay inputError;

    public AdminStringInput() {
        super();
    }

    public AdminStringInput(StringValidator validator) {
        super(validator);
    }

    public AdminStringInput(Type type, StringValidator validator) {
        super(type, validator);
    }

    public void setInputError(InputErrorDisplay inputError) {
        this.inputError = inputError;
    }

    protected InputErrorDisplay getInputError() {
        return inputError;
    }

    @Override
    public boolean validate() {
        // The base check runs first, so the display follows its result; show() keeps the display's
        // current text, which AdminUniqueStringInput swaps through getInputError.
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
}
