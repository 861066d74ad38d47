package com.landetia.fire.shared.exception;

/**
 * Exception class to represent any failures in a parameter validation scenario.
 * 
 */
public class ParameterValidationException extends RuntimeException {

    /**
     * For ("count", 5) the message is "Validation failed for parameter 'count', has value '5'"; a
     * null value prints null.
     */
    public ParameterValidationException(String parameterName,
                                        Object parameterValue) {
        super("Validation failed for parameter '" + parameterName
            + "', has value '" + parameterValue + "'");
    }
}
