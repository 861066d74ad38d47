package com.landetia.wx.forminput.client.admin;

import com.landetia.wx.forminput.client.StringValidator;

/** Accepts text of min to max characters (an absent text counts as empty). */
public class StringLengthValidator implements StringValidator {

    private final int min;
    private final int max;

    public StringLengthValidator(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean isValid(String value) {
        int length = value == null ? 0 : value.length();
        return length >= min && length <= max;
    }
}
