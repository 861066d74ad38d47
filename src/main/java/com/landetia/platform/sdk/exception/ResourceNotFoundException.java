package com.landetia.platform.sdk.exception;

/**
 * A platform service answered with 404 (not found).
 */
public class ResourceNotFoundException extends HttpException {
    public ResourceNotFoundException(String message) {
        super(message, 404);
    }

    public ResourceNotFoundException(String message, int code) {
        super(message, code);
    }
}
