package com.landetia.fire.server.service.event;

/**
 * A geometry could not be parsed or measured.
 */
public class GeometryException extends Exception {

    private static final long serialVersionUID = 1L;

    public GeometryException(String message) {
        super(message);
    }

    public GeometryException(String message, Throwable cause) {
        super(message, cause);
    }
}
