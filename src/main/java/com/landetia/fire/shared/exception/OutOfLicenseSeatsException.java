/*
 * Direct ClientLicenseException subtype, outside the invalid-license branch, with an optional
 * message.
 */
package com.landetia.fire.shared.exception;

public class OutOfLicenseSeatsException extends ClientLicenseException {
    public OutOfLicenseSeatsException() {
        super();
    }

    public OutOfLicenseSeatsException(String message) {
        super(message);
    }
}
