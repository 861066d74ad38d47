package com.landetia.wx.forminput.client;

/** Accepts integers; subclasses narrow it. */
public class IntegerValidator {

    public boolean isValid(int value) {
        return true;
    }
}
