package com.landetia.wx.forminput.client;

/** Accepts or rejects the text of an input. */
public interface StringValidator {

    boolean isValid(String value);
}
