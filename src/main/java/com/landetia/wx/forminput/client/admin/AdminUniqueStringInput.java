package com.landetia.wx.forminput.client.admin;

import java.util.List;
import java.util.Objects;

import com.landetia.wx.forminput.client.StringValidator;

/**
 * A text input whose value must differ from the given existing values (its own value, as last
 * set, excepted); a value already taken shows the not-unique message.
 */
public class AdminUniqueStringInput extends AdminStringInput {

    private final List<String> existingValues;
    private final String notUniqueMessage;
    private String ownValue;
    private String otherMessage;

    public AdminUniqueStringInput(StringValidator validator, List<String> existingValues, String notUniqueMessage) {
        super(validator);
        this.existingValues = existingValues;
        this.notUniqueMessage = notUniqueMessage;
    }

    /** The display's own message (e.g. "Value required") comes back once the value is unique. */
    @Override
    public void setInputError(InputErrorDisplay inputError) {
        super.setInputError(inputError);
        otherMessage = inputError.getErrorMessageLabel().getText();
    }

    @Override
    public void setValue(String value, boolean fireEvents) {
        ownValue = value;
        super.setValue(value, fireEvents);
    }

    @Override
    protected boolean isInputValid() {
        return super.isInputValid() && isUnique();
    }

    private boolean isUnique() {
        String text = getText();
        return Objects.equals(text, ownValue) || !existingValues.contains(text);
    }

    @Override
    public boolean validate() {
        boolean valid = super.validate();
        if (getInputError() != null) {
            getInputError().setText(isUnique() ? otherMessage : notUniqueMessage);
        }
        return valid;
    }
}
