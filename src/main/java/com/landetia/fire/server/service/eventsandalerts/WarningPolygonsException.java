/*
 * Unchecked exception that carries a message and, through the second constructor, an underlying
 * cause; callers need not declare it.
 */
package com.landetia.fire.server.service.eventsandalerts;

public class WarningPolygonsException extends RuntimeException {

    public WarningPolygonsException(final String message) {
        super(message);
    }

    public WarningPolygonsException(final String message, final Throwable throwable) {
        super(message, throwable);
    }
}
