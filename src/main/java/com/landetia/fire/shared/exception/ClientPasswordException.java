/*
 * Checked exception, outside the authentication hierarchy, with an optional message.
 */
package com.landetia.fire.shared.exception;

public class ClientPasswordException extends Exception {
    public ClientPasswordException() {
        super();
    }

    public ClientPasswordException(String message) {
        super(message);
    }
}
