/*
 * Not-found error for a user; it passes the username and the message to ResourceNotFoundException
 * unchanged.
 */
package com.landetia.platform.auth.usermgmt.api.resource;

import com.landetia.wx.rest.ResourceNotFoundException;

/**
 * No user has this username.
 */
public class UserNotFoundException extends ResourceNotFoundException {

    private static final long serialVersionUID = 1L;

    public UserNotFoundException(String username, String message) {
        super(username, message);
    }
}
