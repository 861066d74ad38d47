package com.landetia.wx.rest.exception;

import com.fasterxml.jackson.annotation.JsonInclude;

import org.springframework.http.HttpStatus;

/**
 * The JSON body of a failed wx REST call: a flat object of strings. {@code cause} names the
 * exception class (the browser clients map it back to their exception), {@code message} is its
 * message, {@code status} and {@code error} the HTTP status code and reason.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RestErrorMessage {
    private final String status;
    private final String error;
    private final String cause;
    private final String message;

    public RestErrorMessage(HttpStatus httpStatus, String message, Exception exception) {
        this.status = String.valueOf(httpStatus.value());
        this.error = httpStatus.getReasonPhrase();
        this.cause = exception.getClass().getSimpleName();
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getCause() {
        return cause;
    }

    public String getMessage() {
        return message;
    }
}
