/*
 * Unchecked exception for a failed resource validation, so throwing methods need not declare it.
 */
package com.landetia.wx.common.shared.exceptions;

public class ResourceValidationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ResourceValidationException() {
    }

    public ResourceValidationException(String message) {
        super(message);
    }
}
