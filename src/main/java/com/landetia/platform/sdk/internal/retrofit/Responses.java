/*
 * Maps error responses from Retrofit onto the SDK's HttpException subtypes by status code,
 * appending the error body to the message when it can be read.
 */
package com.landetia.platform.sdk.internal.retrofit;

import com.landetia.platform.sdk.exception.AuthenticationException;
import com.landetia.platform.sdk.exception.HttpException;
import com.landetia.platform.sdk.exception.InternalServerErrorException;
import com.landetia.platform.sdk.exception.ResourceNotFoundException;

import java.io.IOException;

import retrofit2.Response;

/**
 * Turns error answers of the platform services into the SDK's exceptions.
 */
public final class Responses {

    private Responses() {
    }

    public static HttpException toException(Response<?> response) {
        final int code = response.code();
        // For example, a 404 with reason Not Found and body missing gives the message "404 Not
        // Found: missing".
        final String message = code + " " + response.message() + errorBody(response);
        if (code == 404) {
            return new ResourceNotFoundException(message, code);
        } else if (code == 401 || code == 403) {
            return new AuthenticationException(message, code);
        } else if (code >= 500) {
            return new InternalServerErrorException(message, code);
        }
        return new HttpException(message, code);
    }

    public static Throwable mapException(retrofit2.HttpException exception) {
        final Response<?> response = exception.response();
        // When the exception holds no response, the result falls back to the exception's own
        // message and code.
        return response != null ? toException(response) : new HttpException(exception.message(), exception.code());
    }

    private static String errorBody(Response<?> response) {
        try {
            return response.errorBody() != null ? ": " + response.errorBody().string() : "";
        } catch (IOException e) {
            // A body that cannot be read drops only the body text, so the status code and reason
            // still reach the exception.
            return "";
        }
    }
}
