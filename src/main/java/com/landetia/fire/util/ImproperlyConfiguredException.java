/*
 * Unchecked exception that carries only a message string.
 */
package com.landetia.fire.util;

public class ImproperlyConfiguredException extends RuntimeException {
    public ImproperlyConfiguredException(final String s) {
        super(s);
    }
}
