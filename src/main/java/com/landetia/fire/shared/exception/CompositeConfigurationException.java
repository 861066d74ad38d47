package com.landetia.fire.shared.exception;

/**
 * Exception class to represent application configuration errors that are
 * composites in nature.
 * 
 */
public class CompositeConfigurationException extends RuntimeException {
    /**
     * This is unchecked, so callers need not declare it.
     */
    public CompositeConfigurationException() {
    }

    public CompositeConfigurationException(String message) {
        super(message);
    }
}
