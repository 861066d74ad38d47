/*
 * Unchecked exception that Spring MVC turns into an HTTP 403 Forbidden response when it escapes a
 * handler.
 */
package com.landetia.fire.server.util;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.FORBIDDEN)
public class InvalidXsrfTokenException extends RuntimeException {
    public InvalidXsrfTokenException(final String message) {
        super(message);
    }
}
