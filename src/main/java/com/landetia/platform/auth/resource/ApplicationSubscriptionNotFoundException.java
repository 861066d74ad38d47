package com.landetia.platform.auth.resource;

import com.landetia.wx.rest.ResourceNotFoundException;

/**
 * An exception indicating that an application subscription was not found.
 * <p>
 * Organization code not found is indicated by the Application code being NULL.
 */
public class ApplicationSubscriptionNotFoundException extends ResourceNotFoundException {
    /** Default UID. */
    private static final long serialVersionUID = -5577531106450127556L;

    /** Applications code. */
    private final String applicationCode;

    /**
     * Creates a new instance without additional details.
     */
    public ApplicationSubscriptionNotFoundException() {
        // applicationCode is left null, so getApplicationCode reports the organization-only case
        // even when no organization code was given.
        this.applicationCode = null;
    }
    /**
     * Creates a new instance with the specified codes.
     *
     * @param organizationCode NULL indicates organization not found exception
     * @param applicationCode NULL indicates only organization was not found exception
     */
    public ApplicationSubscriptionNotFoundException(String organizationCode, String applicationCode) {
        // The organization code is stored as the parent's resource id; there is no separate field
        // for it.
        super(organizationCode);

        this.applicationCode = applicationCode;
    }

    /**
     * Creates a new instance with the specified message.
     *
     * @param organizationCode NULL indicates organization not found exception
     * @param applicationCode NULL indicates only organization was not found exception
     * @param message the message for the exception
     */
    public ApplicationSubscriptionNotFoundException(String organizationCode, String applicationCode, String message) {
        super(organizationCode, message);

        this.applicationCode = applicationCode;
    }

    /**
     * Creates a new instance with the specified message and root cause.
     *
     * @param organizationCode NULL indicates organization not found exception
     * @param applicationCode NULL indicates only organization was not found exception
     * @param message the message for the exception
     * @param cause the cause for the exception
     */
    public ApplicationSubscriptionNotFoundException(String organizationCode, String applicationCode, String message, Throwable cause) {
        super(organizationCode, message, cause);

        this.applicationCode = applicationCode;
    }

    /**
     * @return Applications code found, NULL if only organization was not found
     */
    public String getApplicationCode() {
        return applicationCode;
    }

    /**
     * @return Organization code
     */
    public String getOrganizationCode() {
        // Reads back the resource id passed to the parent constructor, so it is null when the
        // no-argument constructor was used.
        return getResourceId();
    }
}
