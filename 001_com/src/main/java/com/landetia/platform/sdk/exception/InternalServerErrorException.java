package com.landetia.platform.sdk.exception;

/**
 * A platform service answered with 500 and other 5xx statuses.
 */
public class InternalServerErrorException extends HttpException {
    public InternalServerErrorException(int code, String message) {
        super(code, message);
    }
}
