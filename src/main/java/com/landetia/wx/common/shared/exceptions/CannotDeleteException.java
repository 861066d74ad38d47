package com.landetia.wx.common.shared.exceptions;

/**
 * The object named by its id can not be deleted, e.g. because others still use it.
 */
public class CannotDeleteException extends Exception {

    private static final long serialVersionUID = 1L;

    private String objectId;

    public CannotDeleteException() {
    }

    public CannotDeleteException(String message, String objectId) {
        super(message);
        this.objectId = objectId;
    }

    public String getObjectId() {
        return objectId;
    }
}
