/*
 * Not-found error for an application; it passes the application code and the message to
 * ResourceNotFoundException unchanged.
 */
package com.landetia.platform.auth.usermgmt.api.resource;

import com.landetia.wx.rest.ResourceNotFoundException;

/**
 * No application has this code.
 */
public class ApplicationNotFoundException extends ResourceNotFoundException {

    private static final long serialVersionUID = 1L;

    public ApplicationNotFoundException(String applicationCode, String message) {
        super(applicationCode, message);
    }
}
