package com.landetia.platform.sdk.exception;

/**
 * A platform service could not be reached or its answer could not be read.
 */
public class DataAccessException extends RuntimeException {
    public DataAccessException(String message) {
        super(message);
    }

    public DataAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
