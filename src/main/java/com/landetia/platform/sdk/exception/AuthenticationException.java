package com.landetia.platform.sdk.exception;

/**
 * A platform service answered with 401 or 403 (not authenticated or not allowed).
 */
public class AuthenticationException extends HttpException {
    public AuthenticationException(String message) {
        super(message, 401);
    }

    public AuthenticationException(String message, int code) {
        super(message, code);
    }
}
