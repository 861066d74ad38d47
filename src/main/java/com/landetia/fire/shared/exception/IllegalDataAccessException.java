/*
 * Unchecked exception whose only constructor requires a message.
 */
package com.landetia.fire.shared.exception;

public class IllegalDataAccessException extends RuntimeException {
    public IllegalDataAccessException(String message) {
        super(message);
    }
}
