package com.landetia.platform.sdk.exception;

/**
 * A platform service answered with an HTTP error status.
 */
public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
