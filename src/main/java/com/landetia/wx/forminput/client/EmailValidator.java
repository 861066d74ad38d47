package com.landetia.wx.forminput.client;

/** Accepts an e-mail address: a local part, "@" and a domain with a dot. */
public class EmailValidator extends RegexpStringValidator {

    public EmailValidator() {
        super("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }
}
