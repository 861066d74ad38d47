/*
 * LicenseInvalidException subtype that, unlike its two empty siblings, also accepts a message.
 */
package com.landetia.fire.shared.exception;

public class LicenseNotActiveException extends LicenseInvalidException {

    public LicenseNotActiveException() {
        super();
    }

    public LicenseNotActiveException(String message) {
        super(message);
    }
}
