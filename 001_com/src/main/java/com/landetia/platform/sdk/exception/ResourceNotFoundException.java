package com.landetia.platform.sdk.exception;

/**
 * A platform service answered with 404 (not found).
 */
public class ResourceNotFoundException extends HttpException {
    public ResourceNotFoundException(int code, String message) {
        super(code, message);
    }
}
