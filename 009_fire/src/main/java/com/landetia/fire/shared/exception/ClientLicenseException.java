package com.landetia.fire.shared.exception;

/**
 * Class to represent any exception during the course of the client application
 * that relates to license-specific matters.
 * 
 */
public abstract class ClientLicenseException extends Exception {

    /**
     * The class is abstract, so it is only thrown through subclasses.
     */
    public ClientLicenseException() {
    }

    public ClientLicenseException(String message) {
        super(message);
    }

}
