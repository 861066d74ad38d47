package com.landetia.platform.sdk.exception;

/**
 * A platform service answered with 500 or another 5xx status.
 */
public class InternalServerErrorException extends HttpException {
    public InternalServerErrorException(String message) {
        super(message, 500);
    }

    public InternalServerErrorException(String message, int code) {
        super(message, code);
    }
}
