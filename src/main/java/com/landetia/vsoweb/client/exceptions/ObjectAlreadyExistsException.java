/*
 * Checked exception that carries, besides its message, the name of the object that clashed.
 */
package com.landetia.vsoweb.client.exceptions;

/**
 * An object of that name exists already.
 */
public class ObjectAlreadyExistsException extends Exception {

    private static final long serialVersionUID = 1L;

    private String objectName;

    /**
     * Leaves both message and objectName null, so getObjectName then returns null.
     */
    public ObjectAlreadyExistsException() {
    }

    public ObjectAlreadyExistsException(String message, String objectName) {
        super(message);
        this.objectName = objectName;
    }

    public String getObjectName() {
        return objectName;
    }
}
