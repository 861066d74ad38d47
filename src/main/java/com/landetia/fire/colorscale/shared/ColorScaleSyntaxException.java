/*
 * Unchecked exception built only from a message plus a causing Exception.
 */
package com.landetia.fire.colorscale.shared;

public class ColorScaleSyntaxException extends RuntimeException {

    public ColorScaleSyntaxException(String message, Exception cause) {
        super(message, cause);
    }
}
