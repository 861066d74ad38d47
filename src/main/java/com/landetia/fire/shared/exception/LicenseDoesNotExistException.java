/*
 * Memberless LicenseInvalidException subtype; it is always created without a message.
 */
package com.landetia.fire.shared.exception;

public class LicenseDoesNotExistException extends LicenseInvalidException {
}
