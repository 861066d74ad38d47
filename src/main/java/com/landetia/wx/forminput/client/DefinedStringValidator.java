package com.landetia.wx.forminput.client;

/** Accepts any text that is not empty. */
public class DefinedStringValidator implements StringValidator {

    @Override
    public boolean isValid(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
