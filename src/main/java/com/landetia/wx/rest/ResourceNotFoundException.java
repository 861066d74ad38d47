/*
 * Unchecked exception naming the missing resource's id, read back through getResourceId. The id is
 * kept apart from the message, which callers may set freely.
 */
package com.landetia.wx.rest;

/**
 * A requested resource does not exist; carries the id of the resource looked for.
 */
public class ResourceNotFoundException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String resourceId;

    public ResourceNotFoundException() {
        this.resourceId = null;
    }

    public ResourceNotFoundException(String resourceId) {
        // The id is concatenated as is, so a null id gives the message Resource not found: null.
        super("Resource not found: " + resourceId);
        this.resourceId = resourceId;
    }

    public ResourceNotFoundException(String resourceId, String message) {
        super(message);
        this.resourceId = resourceId;
    }

    public ResourceNotFoundException(String resourceId, String message, Throwable cause) {
        super(message, cause);
        this.resourceId = resourceId;
    }

    public String getResourceId() {
        return resourceId;
    }
}
