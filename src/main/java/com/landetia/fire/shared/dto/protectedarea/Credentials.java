/*
 * Holds a username, an organization code and a power-user flag.
 */
package com.landetia.fire.shared.dto.protectedarea;

public class Credentials {

    private String username;

    private String organizationCode;

    private boolean isPowerUser;

    /**
     * Fields are set only here and no setters exist, so an instance keeps its values after
     * creation.
     */
    private Credentials(String username, String organizationCode, boolean isPowerUser) {
        this.username = username;
        this.organizationCode = organizationCode;
        this.isPowerUser = isPowerUser;
    }

    /**
     * Power user with no username: the username is null, so callers of getUsername must allow for
     * that.
     */
    public static Credentials forPowerUser(String organizationCode) {

        return forPowerUser(null, organizationCode);
    }

    public static Credentials forPowerUser(String username, String organizationCode) {

        return new Credentials(username, organizationCode, true);
    }

    /**
     * Regular user: the flag is fixed to false, just as forPowerUser fixes it to true.
     */
    public static Credentials forUser(String username, String organizationCode) {

        return new Credentials(username, organizationCode, false);
    }

    public String getUsername() {
        return username;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public boolean isPowerUser() {
        return isPowerUser;
    }

}
