/*
 * Turns exceptions thrown from @RestController classes into JSON error replies. Each handler maps
 * one exception type to an HTTP status and hands the status, the exception's message and the
 * exception to createResponseEntity, which wraps them in a RestErrorMessage body. Spring picks the
 * handler whose type is closest to the thrown exception in its class hierarchy, so the Exception
 * handler only gets what no other handler matches. EmptyResponseException is the one case that
 * ends in success: a 200 with an empty JSON object.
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

@ControllerAdvice(annotations = RestController.class)
public class RestControllerAdvice {
  private static final Logger logger = LoggerFactory.getLogger(RestControllerAdvice.class);

  @ExceptionHandler(VaiUnauthorizedException.class)
  public ResponseEntity<RestErrorMessage> handleVaiUnauthorizedException(VaiUnauthorizedException vaiUnauthorizedException) {
    return createResponseEntity(HttpStatus.UNAUTHORIZED, vaiUnauthorizedException.getMessage(), vaiUnauthorizedException);
  }

  @ExceptionHandler(NoSuchElementException.class)
  public ResponseEntity<RestErrorMessage> handleNoSuchElementException(NoSuchElementException noSuchElementException) {
    return createResponseEntity(HttpStatus.NOT_FOUND, noSuchElementException.getMessage(), noSuchElementException);
  }

  /**
   * Also receives subclasses such as NumberFormatException, which therefore get 400 rather than
   * the 500 of the catch-all handler.
   */
  @ExceptionHandler(IllegalArgumentException.class)
  public ResponseEntity<RestErrorMessage> handleIllegalArgumentException(IllegalArgumentException illegalArgumentException) {
    return createResponseEntity(HttpStatus.BAD_REQUEST, illegalArgumentException.getMessage(), illegalArgumentException);
  }

  @ExceptionHandler(VaiUnknownAccountException.class)
  public ResponseEntity<RestErrorMessage> handleVaiUnknownAccountException(VaiUnknownAccountException vaiUnknownAccountException) {
    return createResponseEntity(HttpStatus.UNAUTHORIZED, vaiUnknownAccountException.getMessage(), vaiUnknownAccountException);
  }

  @ExceptionHandler(DataAccessException.class)
  public ResponseEntity<RestErrorMessage> handleDataAccessException(DataAccessException dataAccessException) {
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

  /**
   * A missing root group is reported as 401, like the authentication failures above, not as a
   * server error.
   */
  @ExceptionHandler(RootGroupNotConfiguredException.class)
  public ResponseEntity<RestErrorMessage> handleRootGroupNotConfiguredException(RootGroupNotConfiguredException rootGroupNotConfiguredException) {
    return createResponseEntity(HttpStatus.UNAUTHORIZED, rootGroupNotConfiguredException.getMessage(), rootGroupNotConfiguredException);
  }

  /**
   * Catch-all for any exception with no closer handler; it is the only handler that logs, at warn
   * level with the stack trace, before replying 500 with the exception's message.
   */
  @ExceptionHandler(value = Exception.class)
  public ResponseEntity<RestErrorMessage> handleOtherExceptions(Exception someException) {
    logger.warn("Received unknown exception, message: ", someException);
    return createResponseEntity(HttpStatus.INTERNAL_SERVER_ERROR, someException.getMessage(), someException);
  }

  /**
   * Takes precedence over the Exception handler because EmptyResponseException is the more
   * specific type; the exception itself is not read, and the reply is always 200 with an empty
   * body object.
   */
  @ExceptionHandler(value = EmptyResponseException.class)
  public ResponseEntity<EmptyResponse> convertEmptyResponseExceptionToEmptyJson() {
    return new ResponseEntity<>(new EmptyResponse(), HttpStatus.OK);
  }

  /**
   * Checked exception whose only effect here is to select the empty 200 reply above; it carries no
   * message or state.
   */
  public static class EmptyResponseException extends Exception {
  }

  /**
   * The annotation lets Jackson serialise this class although it has no properties, so the body is
   * written as {}.
   */
  @JsonSerialize
  public static class EmptyResponse {
  }

  /**
   * Uses one status for both the body and the HTTP reply, so the two always agree; the message is
   * null when the exception has none.
   */
  private static ResponseEntity<RestErrorMessage> createResponseEntity(HttpStatus httpStatus, String message,
      Exception exception) {
    RestErrorMessage restErrorMessage = new RestErrorMessage(httpStatus, message, exception);
    return new ResponseEntity<>(restErrorMessage, httpStatus);
  }
}
