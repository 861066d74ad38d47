/*
 * Not-found error for a membership. The organization code goes to ResourceNotFoundException, and
 * the username is kept here and read through getUsername.
 */
package com.landetia.platform.auth.usermgmt.api.resource;

import com.landetia.wx.rest.ResourceNotFoundException;

/**
 * A user is no member of an organization.
 */
public class OrganizationMembershipNotFoundException extends ResourceNotFoundException {

    private static final long serialVersionUID = 1L;

    private final String username;

    public OrganizationMembershipNotFoundException(String organizationCode, String username, String message) {
        super(organizationCode, message);
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
