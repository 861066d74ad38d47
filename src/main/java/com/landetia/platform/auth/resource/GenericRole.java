package com.landetia.platform.auth.resource;

/**
 * An enumeration of generic roles available.
 */
public enum GenericRole {
    /** Normal user role. */
    USER("user"),
    /** Normal organization administrator role. */
    ORG_ADMIN("org_admin"),
    /** Normal application power user role. */
    POWER_USER("power_user"),
    /** Normal application administrator role. */
    ADMIN("administrator");

    /** The actual code for the role. */
    private final String code;

    /**
     * @param code the actual code for Role
     */
    private GenericRole(String code) {
        this.code = code;
    }

    /**
     * @return the actual code for Role
     */
    public String getCode() {
        // The code can differ from the constant name: ADMIN has the code "administrator".
        return code;
    }
}
