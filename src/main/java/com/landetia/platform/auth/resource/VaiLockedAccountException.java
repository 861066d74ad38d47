/*
 * Caught by any handler for VaiAuthenticationException, its parent; the constructors forward the
 * message and cause unchanged.
 */
package com.landetia.platform.auth.resource;

/**
 * Login refused: the identity is locked.
 */
public class VaiLockedAccountException extends VaiAuthenticationException {

    private static final long serialVersionUID = 1L;

    public VaiLockedAccountException() {
    }

    public VaiLockedAccountException(String message) {
        super(message);
    }

    public VaiLockedAccountException(String message, Throwable cause) {
        super(message, cause);
    }
}
