/*
 * Carries the failed ValidationResponse with the exception so a catcher can read the per-field
 * messages.
 */
package com.landetia.platform.validation;

/**
 * An object did not pass its validation.
 */
public class ValidationFailedException extends RuntimeException {
    /**
     * Transient: Java serialization drops it, so it reads as null afterwards.
     */
    private final transient ValidationResponse validationResponse;

    public ValidationFailedException(String message, ValidationResponse validationResponse) {
        super(message);
        this.validationResponse = validationResponse;
    }

    public ValidationResponse getValidationResponse() {
        return validationResponse;
    }
}
