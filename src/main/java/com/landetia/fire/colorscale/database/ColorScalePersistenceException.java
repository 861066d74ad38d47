/*
 * Unchecked exception for persistence failures; it can wrap an underlying cause, and callers need
 * not declare it.
 */
package com.landetia.fire.colorscale.database;

public class ColorScalePersistenceException extends RuntimeException {
    public ColorScalePersistenceException(String message) {
        super(message);
    }

    public ColorScalePersistenceException(String message, Throwable cause) {
        super(message, cause);
    }
}
