/*
 * Concrete checked license failure extending ClientLicenseException, with an optional message;
 * three subtypes derive from it.
 */
package com.landetia.fire.shared.exception;

public class LicenseInvalidException extends ClientLicenseException {

    public LicenseInvalidException() {
        super();
    }

    public LicenseInvalidException(String message) {
        super(message);
    }

}
