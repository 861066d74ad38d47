package com.landetia.fire.server.spring.handler;

import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

/**
 * Standard Spring MVC exceptions still go to the inherited, more specific handlers. Everything
 * else answers 400, even server-side failures, and the body holds only the simple class name, e.g.
 * "NullPointerException", never the message.
 */
@RestControllerAdvice
public class ErrorAdviceHandler extends ResponseEntityExceptionHandler {
    private static final Logger logger = LoggerFactory.getLogger(ErrorAdviceHandler.class);

    /**
     * A global exception handler that advises all REST controllers, logs the exception
     * and answers with 400 and the exception's class name
     */
    @ExceptionHandler(value = {Exception.class })
    public ResponseEntity<Object> handleCustomException(Exception exception) {
        logger.error("Error", exception);
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(exception.getClass().getSimpleName());
    }
}
