package com.telbevo.rms.exception;

/**
 * Stand-in for the Sentinel RMS licensing library (see LSAPIHelper): error of the licensing client
 * API.
 */
public class LicenseEnforcementException extends Exception {

    public LicenseEnforcementException(String message) {
        super(message);
    }
}
