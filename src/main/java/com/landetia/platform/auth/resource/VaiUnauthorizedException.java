/*
 * Extends RuntimeException directly, not VaiAuthenticationException, so handlers for refused
 * logins do not catch it; the constructors only forward message and cause.
 */
package com.landetia.platform.auth.resource;

/**
 * The current user may not do this.
 */
public class VaiUnauthorizedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public VaiUnauthorizedException() {
    }

    public VaiUnauthorizedException(String message) {
        super(message);
    }

    public VaiUnauthorizedException(String message, Throwable cause) {
        super(message, cause);
    }
}
