/*
 * Checked exception for data that is not available; both constructors leave the cause unset.
 */
package com.landetia.wx.common.shared.exceptions;

public class DataNotAvailableException extends Exception {

    private static final long serialVersionUID = 1L;

    public DataNotAvailableException() {
    }

    public DataNotAvailableException(String message) {
        super(message);
    }
}
