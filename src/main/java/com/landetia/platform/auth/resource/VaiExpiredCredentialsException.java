/*
 * A VaiAuthenticationException subtype, so it is caught wherever that type is; its three
 * constructors do nothing beyond forwarding message and cause.
 */
package com.landetia.platform.auth.resource;

/**
 * Login refused: the password has expired.
 */
public class VaiExpiredCredentialsException extends VaiAuthenticationException {

    private static final long serialVersionUID = 1L;

    public VaiExpiredCredentialsException() {
    }

    public VaiExpiredCredentialsException(String message) {
        super(message);
    }

    public VaiExpiredCredentialsException(String message, Throwable cause) {
        super(message, cause);
    }
}
