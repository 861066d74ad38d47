/*
 * Checked exception created either empty or wrapping a cause; it has no message-only constructor.
 */
package com.landetia.fire.shared.exception;

public class UserDoesNotExistException extends Exception {
    
    public UserDoesNotExistException() {
    }
    
    public UserDoesNotExistException(Throwable cause) {
        super(cause);
    }
}
