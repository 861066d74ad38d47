package com.telbevo.rms.exception;

/**
 * Stand-in for the Sentinel RMS licensing library (see LSAPIHelper): error of the licence-decode
 * API.
 */
public class LicenseDecodeException extends Exception {

    public LicenseDecodeException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
