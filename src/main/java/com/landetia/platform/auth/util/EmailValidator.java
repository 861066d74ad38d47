/*
 * Singleton that delegates to Apache Commons Validator's shared EmailValidator instance. Callers
 * check an address with EmailValidator.get().validate(email).
 */
package com.landetia.platform.auth.util;

/**
 * Tells whether a string is an email address.
 */
public final class EmailValidator {

    private static final EmailValidator INSTANCE = new EmailValidator();

    private EmailValidator() {
    }

    public static EmailValidator get() {
        return INSTANCE;
    }

    public boolean validate(String email) {
        return org.apache.commons.validator.routines.EmailValidator.getInstance().isValid(email);
    }
}
