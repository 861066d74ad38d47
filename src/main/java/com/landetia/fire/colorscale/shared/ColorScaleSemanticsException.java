/*
 * Unchecked exception carrying a message and an optional cause, so callers need not declare or
 * catch it.
 */
package com.landetia.fire.colorscale.shared;

public class ColorScaleSemanticsException extends RuntimeException {

    public ColorScaleSemanticsException(String message) {
        super(message);
    }

    public ColorScaleSemanticsException(String message, Throwable cause) {
        super(message, cause);
    }
}
