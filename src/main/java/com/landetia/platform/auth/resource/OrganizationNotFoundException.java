/*
 * Carries the missing organization code and a message, both handed unchanged to the
 * ResourceNotFoundException constructor.
 */
package com.landetia.platform.auth.resource;

import com.landetia.wx.rest.ResourceNotFoundException;

/**
 * An organization code names no organization.
 */
public class OrganizationNotFoundException extends ResourceNotFoundException {

    private static final long serialVersionUID = 1L;

    public OrganizationNotFoundException(String organizationCode, String message) {
        super(organizationCode, message);
    }
}
