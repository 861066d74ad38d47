/*
 * Checked exception signalling a violated business rule; callers must declare or catch it.
 */
package com.landetia.wx.common.shared.exceptions;

public class BusinessLogicException extends Exception {

    private static final long serialVersionUID = 1L;

    public BusinessLogicException() {
    }

    public BusinessLogicException(String message) {
        super(message);
    }
}
