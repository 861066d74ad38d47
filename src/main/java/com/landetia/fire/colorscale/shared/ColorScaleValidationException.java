/*
 * Checked exception that callers must declare or catch; its package-private no-argument
 * constructor is reachable only from this package, for example by subclasses.
 */
package com.landetia.fire.colorscale.shared;

public class ColorScaleValidationException extends Exception {

    ColorScaleValidationException() {}

    public ColorScaleValidationException(String message) {
        super(message);
    }

    public ColorScaleValidationException(String message, Throwable cause) {
        super(message, cause);
    }

}
