package com.landetia.wx.forminput.client;

/** Accepts a phone number in international form: "+" and 6 to 15 digits. */
public class PhoneNumberValidator extends RegexpStringValidator {

    public PhoneNumberValidator() {
        super("\\+[0-9]{6,15}");
    }
}
