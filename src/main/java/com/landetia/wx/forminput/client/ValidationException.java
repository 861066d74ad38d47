package com.landetia.wx.forminput.client;

/** The value of a form input was read while the input does not hold a valid one. */
public class ValidationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ValidationException(String message) {
        super(message);
    }
}
