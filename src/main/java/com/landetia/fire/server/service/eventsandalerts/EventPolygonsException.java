/*
 * Unchecked exception carrying a message and, optionally, the cause that produced it.
 */
package com.landetia.fire.server.service.eventsandalerts;

public class EventPolygonsException extends RuntimeException {

    public EventPolygonsException(final String message) {
        super(message);
    }

    public EventPolygonsException(final String message, final Throwable throwable) {
        super(message, throwable);
    }
}
