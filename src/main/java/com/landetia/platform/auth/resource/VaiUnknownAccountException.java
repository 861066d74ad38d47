/*
 * A direct RuntimeException subclass, separate from the login exceptions, so a
 * VaiAuthenticationException handler misses it; the constructors forward message and cause.
 */
package com.landetia.platform.auth.resource;

/**
 * No user is associated with the current session.
 */
public class VaiUnknownAccountException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public VaiUnknownAccountException() {
    }

    public VaiUnknownAccountException(String message) {
        super(message);
    }

    public VaiUnknownAccountException(String message, Throwable cause) {
        super(message, cause);
    }
}
