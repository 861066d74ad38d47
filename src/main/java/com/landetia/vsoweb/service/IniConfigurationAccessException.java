package com.landetia.vsoweb.service;

/**
 * Thrown when the INI configuration cannot be read.
 */
public class IniConfigurationAccessException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public IniConfigurationAccessException(String message) {
        super(message);
    }

    public IniConfigurationAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
