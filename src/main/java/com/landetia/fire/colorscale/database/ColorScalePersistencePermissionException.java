/*
 * Subtype that marks permission failures, so any handler that catches the parent persistence
 * exception also catches it.
 */
package com.landetia.fire.colorscale.database;

public class ColorScalePersistencePermissionException extends ColorScalePersistenceException {
    public ColorScalePersistencePermissionException(String message) {
        super(message);
    }

    public ColorScalePersistencePermissionException(String message, Throwable cause) {
        super(message, cause);
    }
}
