package com.landetia.wx.exception;

/**
 * Indicates that the Root Organization Group has not yet been configured for the current organization.
 * Either way it is not in a state where users should be able to proceed with actions using the WX Rest API.
 */
public class RootGroupNotConfiguredException extends Exception {

    /**
     * Constructor with message.
     *
     * @param message Detailed description.
     */
    public RootGroupNotConfiguredException(String message) {
        // Checked exception; RestControllerAdvice answers it with 401 Unauthorized and this
        // message in the body.
        super(message);
    }
}
