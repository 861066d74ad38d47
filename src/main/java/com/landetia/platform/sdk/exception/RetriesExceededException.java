package com.landetia.platform.sdk.exception;

/**
 * An operation still failed after its retries; the cause is the last failure.
 */
public class RetriesExceededException extends RuntimeException {
    public RetriesExceededException(String message, Throwable cause) {
        super(message, cause);
    }
}
