/*
 * Turns exceptions from @RestController classes into HTTP responses whose body is a
 * RestErrorMessage built from the status, the exception message and the exception. Spring picks
 * the handler whose declared type is closest to the thrown exception. So the Exception.class
 * handler receives only exceptions that no specific handler matches, and it is the one place that
 * logs. EmptyResponseException is the exception to this pattern: it marks a stream that completed
 * with no item and yields 200 with an empty JSON object. Exceptions passed to
 * DeferredResult.setErrorResult are routed through these same handlers.
 */
package com.landetia.wx.rest.exception;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.platform.sdk.exception.AuthenticationException;
import com.landetia.platform.sdk.exception.DataAccessException;
import com.landetia.platform.sdk.exception.InternalServerErrorException;
import com.landetia.platform.sdk.exception.ResourceNotFoundException;
import com.landetia.wx.exception.RootGroupNotConfiguredException;

import java.util.NoSuchElementException;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestController;

/**
 * Converts the exceptions raised by REST controllers into error responses with matching HTTP status codes.
 */
@ControllerAdvice(annotations = RestController.class)
public class RestControllerAdvice {

    /**
     * Only handleOtherExceptions writes to this logger; the specific handlers return their
     * response without logging.
     */
    private static final Logger logger = LoggerFactory.getLogger(RestControllerAdvice.class);

    @ExceptionHandler(VaiUnauthorizedException.class)
    public ResponseEntity<RestErrorMessage> handleVaiUnauthorizedException(VaiUnauthorizedException vaiUnauthorizedException) {
        // Four handlers answer 401: this one, the unknown-account one, AuthenticationException and
        // RootGroupNotConfiguredException.
        return createResponseEntity(HttpStatus.UNAUTHORIZED, vaiUnauthorizedException.getMessage(), vaiUnauthorizedException);
    }

    @ExceptionHandler(NoSuchElementException.class)
    public ResponseEntity<RestErrorMessage> handleNoSuchElementException(NoSuchElementException noSuchElementException) {
        // NoSuchElementException, which Optional.get throws on an empty Optional, is reported as
        // 404 like ResourceNotFoundException.
        return createResponseEntity(HttpStatus.NOT_FOUND, noSuchElementException.getMessage(), noSuchElementException);
    }

    @ExceptionHandler(IllegalArgumentException.class)
    public ResponseEntity<RestErrorMessage> handleIllegalArgumentException(IllegalArgumentException illegalArgumentException) {
        // Argument validation failures surface as 400 with the exception's own message.
        return createResponseEntity(HttpStatus.BAD_REQUEST, illegalArgumentException.getMessage(), illegalArgumentException);
    }

    @ExceptionHandler(VaiUnknownAccountException.class)
    public ResponseEntity<RestErrorMessage> handleVaiUnknownAccountException(VaiUnknownAccountException vaiUnknownAccountException) {
        return createResponseEntity(HttpStatus.UNAUTHORIZED, vaiUnknownAccountException.getMessage(), vaiUnknownAccountException);
    }

    @ExceptionHandler(DataAccessException.class)
    public ResponseEntity<RestErrorMessage> handleDataAccessException(DataAccessException dataAccessException) {
        // Data access failures are reported as 500 without being logged here.
        return createResponseEntity(HttpStatus.INTERNAL_SERVER_ERROR, dataAccessException.getMessage(), dataAccessException);
    }

    @ExceptionHandler(InternalServerErrorException.class)
    public ResponseEntity<RestErrorMessage> handleInternalServerException(InternalServerErrorException internalServerError) {
        return createResponseEntity(HttpStatus.INTERNAL_SERVER_ERROR, internalServerError.getMessage(), internalServerError);
    }

    @ExceptionHandler(ResourceNotFoundException.class)
    public ResponseEntity<RestErrorMessage> handleResourceNotFoundException(ResourceNotFoundException resourceNotFoundException) {
        return createResponseEntity(HttpStatus.NOT_FOUND, resourceNotFoundException.getMessage(), resourceNotFoundException);
    }

    @ExceptionHandler(AuthenticationException.class)
    public ResponseEntity<RestErrorMessage> handleAuthenticationException(AuthenticationException authenticationException) {
        return createResponseEntity(HttpStatus.UNAUTHORIZED, authenticationException.getMessage(), authenticationException);
    }

    @ExceptionHandler(RootGroupNotConfiguredException.class)
    public ResponseEntity<RestErrorMessage> handleRootGroupNotConfiguredException(RootGroupNotConfiguredException rootGroupNotConfiguredException) {
        // An organization without a configured root group gets 401 rather than 500, so the caller
        // is told it cannot proceed instead of being shown a server fault.
        return createResponseEntity(HttpStatus.UNAUTHORIZED, rootGroupNotConfiguredException.getMessage(), rootGroupNotConfiguredException);
    }

    @ExceptionHandler(Exception.class)
    public ResponseEntity<RestErrorMessage> handleOtherExceptions(Exception someException) {
        logger.warn("Received unknown exception, message: ", someException);
        // The message may be null for exceptions created without one; it is passed on unchanged.
        return createResponseEntity(HttpStatus.INTERNAL_SERVER_ERROR, someException.getMessage(), someException);
    }

    /**
     * Sets the body as empty JSON object when the response stream completed without emitting an item.
     *
     * @return the empty body with the status code 200
     */
    @ExceptionHandler(EmptyResponseException.class)
    public ResponseEntity<EmptyResponse> convertEmptyResponseExceptionToEmptyJson() {
        // The exception carries no data, so the handler needs no parameter and always answers 200.
        return new ResponseEntity<>(new EmptyResponse(), HttpStatus.OK);
    }

    /**
     * See {@link EmptyResponseException}. This will serialize to JSON as "{}" text.
     */
    @JsonSerialize
    public static class EmptyResponse {
    }

    /**
     * Signals that an Observable completed without emitting an item.
     * <p>
     * This is being handled in {@link #convertEmptyResponseExceptionToEmptyJson()}
     */
    public static class EmptyResponseException extends Exception {
    }

    /**
     * All error bodies are built in this one place. The same status goes into the body and onto
     * the response, so the two always match.
     */
    private static ResponseEntity<RestErrorMessage> createResponseEntity(HttpStatus httpStatus, String message, Exception exception) {
        RestErrorMessage restErrorMessage = new RestErrorMessage(httpStatus, message, exception);
        return new ResponseEntity<>(restErrorMessage, httpStatus);
    }
}
