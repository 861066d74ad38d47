/*
 * Abstract checked exception base whose three constructors pass message and cause straight to
 * Exception.
 */
package com.landetia.fire.shared.exception;

public abstract class ClientLicenseException extends Exception {

    public ClientLicenseException() {
        super();
    }

    public ClientLicenseException(String message) {
        super(message);
    }

    public ClientLicenseException(String message, final Throwable e) {
        super(message, e);
    }
}
