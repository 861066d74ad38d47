/*
 * Extends VaiAuthenticationException, so a handler that catches that type also catches this one;
 * the constructors only forward message and cause.
 */
package com.landetia.platform.auth.resource;

/**
 * Login refused: too many concurrent users.
 */
public class VaiConcurrentUsersExceededException extends VaiAuthenticationException {

    private static final long serialVersionUID = 1L;

    public VaiConcurrentUsersExceededException() {
    }

    public VaiConcurrentUsersExceededException(String message) {
        super(message);
    }

    public VaiConcurrentUsersExceededException(String message, Throwable cause) {
        super(message, cause);
    }
}
