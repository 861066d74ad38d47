/*
 * Unchecked base of the refused-login exceptions for concurrent users, expired credentials and
 * locked accounts; its constructors pass message and cause to RuntimeException.
 */
package com.landetia.platform.auth.resource;

/**
 * Login refused.
 */
public class VaiAuthenticationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public VaiAuthenticationException() {
    }

    public VaiAuthenticationException(String message) {
        super(message);
    }

    public VaiAuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }
}
