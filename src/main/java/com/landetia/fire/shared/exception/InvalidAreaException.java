/*
 * Checked exception with an optional message; the Serializable clause repeats what Throwable
 * already implements.
 */
package com.landetia.fire.shared.exception;

import java.io.Serializable;

public class InvalidAreaException extends Exception implements Serializable {
    public InvalidAreaException() {
        super();
    }

    public InvalidAreaException(String message) {
        super(message);
    }
}
